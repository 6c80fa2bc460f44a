/*
 * Settings screen for call recording. onCreate reads each stored option from one AppSettings
 * instance and shows it in a row, either as a checkbox state or as secondary text. It then
 * attaches to each row a click listener object that is constructed with this activity. Most fields
 * and the select and open methods are package-private, so those listener classes can reach them.
 * The select methods build single-choice dialogs that disable their row and preselect the current
 * value. The incoming and outgoing mode objects are kept as fields and written back to AppSettings
 * in onPause.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.AudioSource;
import com.IxneNix.JitCallRecorder.data.store.AudioUsage;
import com.IxneNix.JitCallRecorder.data.store.RecordingMode;
import com.IxneNix.JitCallRecorder.data.store.RecordingSettings;

import java.util.ArrayList;

public class RecordingOptionsSettingsActivity extends Activity {

	/**
	 * Each row is a LinearLayout paired with the TextView or CheckBox inside it that shows the
	 * current value. The row gets the click listener, and the inner view only displays state.
	 */
	LinearLayout audioSourceLayout;
	TextView audioSourceText;

	LinearLayout microphoneSourceLayout;
	TextView microphoneSourceText;
	CheckBox speakerCheckBox;
	private LinearLayout speakerLayout;

	CheckBox callEndNotificationCheckBox;
	private LinearLayout callEndNotificationLayout;

	CheckBox saveNotificationCheckBox;
	LinearLayout saveNotificationLayout;

	LinearLayout incomingAutoRecordingModeLayout;
	TextView incomingAutoRecordingModeText;
	LinearLayout outgoingAutoRecordingModeLayout;
	TextView outgoingAutoRecordingModeText;

	private LinearLayout contactsToRecordLayout;
	private LinearLayout contactsToIgnoreLayout;
	private LinearLayout resetRecordingSettingsLayout;

	private LinearLayout bluetoothRecordingLayout;
	CheckBox bluetoothRecordingCheckBox;
	LinearLayout useMicBluetoothLayout;
	CheckBox useMicBluetoothCheckBox;

	private LinearLayout callStateSyncLayout;
	CheckBox callStateSyncCheckBox;

	/**
	 * Created at construction, before onCreate, so every read in onCreate and the dialogs goes
	 * through this one instance.
	 */
	AppSettings settings = new AppSettings();
	/**
	 * Mode objects are taken from AppSettings in onCreate. The incoming and outgoing dialogs read
	 * their checked mode from them, and onPause saves them back.
	 */
	RecordingSettings outgoingAutoRecordingMode;
	RecordingSettings incomingAutoRecordingMode;

	/**
	 * Alias of this activity, set at construction; openMixerEditor uses it as the Intent context.
	 */
	Context context = this;
	private LinearLayout callSettingsLayout;
	private LinearLayout recordingFilesOptionsLayout;

	LinearLayout mixerEditorLayout;

    final void openMixerEditor() {
		Intent intent = new Intent(context, MixerEditorActivity.class);
		startActivity(intent);
	}

    /**
     * Shows the AudioUsage names in a single-choice dialog with the stored microphone source
     * checked. The row is disabled first, so it cannot be tapped again while the dialog is open,
     * and this method never re-enables it. The checked position is the enum ordinal, so it matches
     * only while listNames returns names in declaration order: a source declared third has ordinal
     * 2 and checks the third row.
     */
    final void selectMicrophoneSource() {
		microphoneSourceLayout.setEnabled(false);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		ArrayList<String> microphoneOptions = AudioUsage.listNames();
		String[] matrixOptionValues = microphoneOptions.toArray(new String[microphoneOptions.size()]);

		int selectedPosition = settings.getMicrophoneSource().ordinal();

		// The null listener here is replaced by setAdapter below, which also supplies the rows
		// shown. This call contributes the single-choice mode and the checked position.
		builder.setTitle(getString(R.string.select_microphone_source)).setSingleChoiceItems(matrixOptionValues, selectedPosition, null)
				.setNegativeButton(getString(android.R.string.cancel), new RecordingOptionsEnableListener(this));

		ListAdapter adapter = new RecordingOptionsListAdapter(this,
	            this,
	            android.R.layout.simple_list_item_single_choice,
	            microphoneOptions);

		builder.setAdapter(adapter, new  RecordingOptionsSourceListener(this, microphoneOptions));

		AlertDialog dialog = builder.create();
		// The dismiss listener is set on the built dialog rather than the builder, so it covers
		// every way the dialog closes, including back presses and outside touches.
		dialog.setOnDismissListener(new RecordingOptionsSourceDismissListener(this));

		dialog.show();
		// Fonts are applied after show(), once the dialog's views exist.
		AppUtils.applyDialogFont(this, dialog);
	}

    /**
     * Both contact-list screens are the same activity. The boolean extra is true here and false in
     * openWhiteList, and that is the only difference between the two.
     */
    final void openBlackList() {
		Intent intent = new Intent(this, RecordingContactsActivity.class);
		intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_BLACK_LIST", true);
		startActivity(intent);
	}

    final void openWhiteList() {
		Intent intent = new Intent(this, RecordingContactsActivity.class);
		intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_BLACK_LIST", false);
		startActivity(intent);
	}

    /**
     * Uses the same dialog pattern as the microphone picker, for the outgoing mode object. The
     * checked row is the ordinal of outgoingAutoRecordingMode's mode, so this must run after
     * onCreate assigned that field, or getMode is called on null.
     */
    final void selectOutgoingCallOptions() {
		outgoingAutoRecordingModeLayout.setEnabled(false);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		ArrayList<String> recordingModes = RecordingMode.listNames();
		String[] recordingModeValues = recordingModes.toArray(new String[recordingModes.size()]);

		int selectedPosition = outgoingAutoRecordingMode.getMode().ordinal();

		builder.setTitle(getString(R.string.select_outgoing_calls_options)).setSingleChoiceItems(recordingModeValues, selectedPosition, null)
				.setNegativeButton(getString(android.R.string.cancel), new RecordingOptionsEnableQListener(this));

		ListAdapter adapter = new RecordingOptionsArrayAdapter(this,
	            this,
	            android.R.layout.simple_list_item_single_choice,
	            recordingModes);

		builder.setAdapter(adapter, new RecordingOptionsFormatListener(this, recordingModes));

		AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(new RecordingOptionsFormatDismissListener(this));

		dialog.show();
		AppUtils.applyDialogFont(this, dialog);
	}

    /**
     * Mirrors selectOutgoingCallOptions for incomingAutoRecordingMode, with its own cancel, item
     * and dismiss listener classes.
     */
    final void selectIncomingCallOptions() {
		incomingAutoRecordingModeLayout.setEnabled(false);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		ArrayList<String> recordingModes = RecordingMode.listNames();
		String[] sourceOptionValues = recordingModes.toArray(new String[recordingModes.size()]);

		int selectedPosition = incomingAutoRecordingMode.getMode().ordinal();

		builder.setTitle(getString(R.string.select_incoming_calls_options)).setSingleChoiceItems(sourceOptionValues, selectedPosition, null)
				.setNegativeButton(getString(android.R.string.cancel), new RecordingOptionsEnableOListener(this));

		ListAdapter adapter = new RecordingOptionsIncomingModeAdapter(this,
	            this,
	            android.R.layout.simple_list_item_single_choice,
	            recordingModes);

		builder.setAdapter(adapter, new RecordingSourceChoiceListener(this, recordingModes));

		AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(new RecordingOptionsDismissListener(this));

		dialog.show();
		AppUtils.applyDialogFont(this, dialog);
	}

    /**
     * Unlike the other pickers, the list comes from listNamesWithoutSoundCard, and the checked
     * position comes from indexOfValue on the stored value rather than from an ordinal. The stored
     * audio source is a plain value compared with MediaRecorder constants, not an enum constant.
     */
    final void selectAudioSource() {
		audioSourceLayout.setEnabled(false);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		ArrayList<String> audioSources = AudioSource.listNamesWithoutSoundCard();
		String[] audioSourceValues = audioSources.toArray(new String[audioSources.size()]);
		
		int selectedPosition = AudioSource.indexOfValue(settings.getAudioSource());

		builder.setTitle(getString(R.string.select_audio_source)).setSingleChoiceItems(audioSourceValues, selectedPosition, null)
				.setNegativeButton(getString(android.R.string.cancel), new RecordingSourceEnableListener(this));

		ListAdapter adapter = new RecordingOptionsAudioSourceAdapter(this,
				this,
				android.R.layout.simple_list_item_single_choice,
				audioSources);

		builder.setAdapter(adapter, new RecordingModeChoiceListener(this, audioSources));

		AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(new RecordingOptionsEnableDismissListener(this));

		dialog.show();
		AppUtils.applyDialogFont(this, dialog);
	}

	/**
	 * Enables the microphone-source and speaker rows only for the microphone audio source. When
	 * they are disabled, the speaker option is also unchecked and saved as false, so leaving that
	 * source discards the earlier speaker choice.
	 */
	final void updateMicrophoneDependentViews() {
		// Only the exact MIC value enables the rows, and every other stored source disables them.
		// For example, if the stored source is not MIC while the speaker option is saved as on,
		// simply opening this screen saves it as off.
		boolean enable = settings.getAudioSource() == MediaRecorder.AudioSource.MIC;

		AppUtils.setEnabledRecursive(microphoneSourceLayout, enable);
		// Clickable and focusable are cleared along with enabled, so a disabled row also drops out
		// of focus navigation.
		microphoneSourceLayout.setClickable(enable);
		microphoneSourceLayout.setFocusable(enable);

		AppUtils.setEnabledRecursive(speakerLayout, enable);
		speakerLayout.setClickable(enable);
		speakerLayout.setFocusable(enable);

		if (!enable) {
			speakerCheckBox.setChecked(false);
			settings.setSpeakerEnabled(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This runs before super.onCreate and setContentView; a theme change has to happen before
		// the layout is inflated to affect it.
		AppUtils.applyTheme(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.recording_options_settings_activity);
		BaseApplication.initContext(this);

		AppUtils.doNothing(this);

		if (VersionUtils.isActionBarAvailable()) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		AppUtils.setActionBarTitle(this, getResources().getString(R.string.recording_options));

		// Fonts are applied once over the whole content view after inflation. Views created later,
		// such as the dialogs, get applyDialogFont instead.
		AppUtils.applyFontRecursive(this, getWindow().getDecorView().findViewById(android.R.id.content));

		audioSourceText = (TextView)findViewById(R.id.audioSourceSecondary);
		// The audio source is stored as a value, so its label comes from
		// AudioSource.getNameForValue. The microphone source and the modes are enum constants
		// whose labels are string resources.
		audioSourceText.setText(AudioSource.getNameForValue(settings.getAudioSource()));
		audioSourceLayout = (LinearLayout)findViewById(R.id.audioSourceLayout);
		
		// Each row's listener is its own class that takes this activity. The class names do not
		// follow the row names; for example, the speaker row uses AutoRecordToggleListener. Look
		// up the class attached here rather than going by its name.
		audioSourceLayout.setOnClickListener(new RecordingOptionsApplyListener(this));
		
		microphoneSourceText = (TextView)findViewById(R.id.microphoneSourceSecondary);
		microphoneSourceText.setText(getString(settings.getMicrophoneSource().getNameRes()));
		microphoneSourceLayout = (LinearLayout)findViewById(R.id.microphoneSourceLayout);
		
		microphoneSourceLayout.setOnClickListener(new RecordingOptionsBackListener(this));

		speakerCheckBox = (CheckBox) findViewById(R.id.isSpeakerEnabled);
		speakerCheckBox.setChecked(settings.isSpeakerEnabled());
		speakerLayout = (LinearLayout) findViewById(R.id.isSpeakerEnabledLayout);
		
		speakerLayout.setOnClickListener(new AutoRecordToggleListener(this));

		bluetoothRecordingCheckBox = (CheckBox) findViewById(R.id.isEnableBluetoothRecording);
		bluetoothRecordingCheckBox.setChecked(settings.isEnableBluetoothRecording());
		bluetoothRecordingLayout = (LinearLayout) findViewById(R.id.isEnableBluetoothRecordingLayout);
		
		bluetoothRecordingLayout.setOnClickListener(new CallRecordingToggleListener(this));

		useMicBluetoothCheckBox = (CheckBox) findViewById(R.id.isUseMicOnBluetoothRecording);
		useMicBluetoothCheckBox.setChecked(settings.isUseMicOnBluetoothRecording());
		useMicBluetoothLayout = (LinearLayout) findViewById(R.id.isUseMicOnBluetoothRecordingLayout);
		
		useMicBluetoothLayout.setOnClickListener(new SubOptionToggleListener(this));
		// The Bluetooth microphone sub-option is usable only while Bluetooth recording is checked.
		// This sets its initial state from that checkbox, which was just loaded from settings.
		AppUtils.setEnabledRecursive(useMicBluetoothLayout, bluetoothRecordingCheckBox.isChecked());
		useMicBluetoothLayout.setClickable(bluetoothRecordingCheckBox.isChecked());
		useMicBluetoothLayout.setFocusable(bluetoothRecordingCheckBox.isChecked());

		callEndNotificationCheckBox = (CheckBox) findViewById(R.id.isCallEndNotificationEnabled);
		callEndNotificationCheckBox.setChecked(settings.isCallEndNotificationEnabled());
		callEndNotificationLayout = (LinearLayout) findViewById(R.id.isCallEndNotificationEnabledLayout);
		
		callEndNotificationLayout.setOnClickListener(new StorageToggleListener(this));

		saveNotificationCheckBox = (CheckBox) findViewById(R.id.isSaveNotificationEnabled);
		saveNotificationCheckBox.setChecked(settings.isCallRecordingSummaryNotificationEnabled());
		saveNotificationLayout = (LinearLayout) findViewById(R.id.isSaveNotificationEnabledLayout);
		
		saveNotificationLayout.setOnClickListener(new BackupToggleListener(this));

		// The save-notification row likewise starts enabled only when the call-end notification
		// checkbox is checked.
		AppUtils.setEnabledRecursive(saveNotificationLayout, callEndNotificationCheckBox.isChecked());
		saveNotificationLayout.setClickable(callEndNotificationCheckBox.isChecked());
		saveNotificationLayout.setFocusable(callEndNotificationCheckBox.isChecked());

		// Each mode object is read once here and kept for the dialogs and onPause. Its text shows
		// the mode's string resource.
		incomingAutoRecordingMode = settings.getIncomingCallSettings();
		incomingAutoRecordingModeText = (TextView)findViewById(R.id.incomingCallAutoRecordingModeSecondary);
		incomingAutoRecordingModeText.setText(getString(incomingAutoRecordingMode.getMode().getNameRes()));
		incomingAutoRecordingModeLayout = (LinearLayout)findViewById(R.id.incomingCallAutoRecordingModeLayout);
		
		incomingAutoRecordingModeLayout.setOnClickListener(new OptionsSaveClickListener(this));

		outgoingAutoRecordingMode = settings.getOutgoingCallSettings();
		outgoingAutoRecordingModeText = (TextView)findViewById(R.id.outgoingCallAutoRecordingModeSecondary);
		outgoingAutoRecordingModeText.setText(getString(outgoingAutoRecordingMode.getMode().getNameRes()));
		outgoingAutoRecordingModeLayout = (LinearLayout)findViewById(R.id.outgoingCallAutoRecordingModeLayout);
		
		outgoingAutoRecordingModeLayout.setOnClickListener(new OptionsCancelClickListener(this));

		contactsToRecordLayout = (LinearLayout)findViewById(R.id.contactsToRecordLayout);
		

		contactsToRecordLayout.setOnClickListener(new RecordingOptionsRefreshListener(this));

		contactsToIgnoreLayout = (LinearLayout)findViewById(R.id.contactsToIgnoreLayout);
		
		contactsToIgnoreLayout.setOnClickListener(new RecordingOptionsResetListener(this));

		callStateSyncCheckBox = (CheckBox) findViewById(R.id.isCallStateSyncOn);
		callStateSyncCheckBox.setChecked(settings.isCallStateSyncOn());
		callStateSyncLayout = (LinearLayout) findViewById(R.id.isCallStateSyncOnLayout);
		
		callStateSyncLayout.setOnClickListener(new RecordingOptionsSyncListener(this));

		callSettingsLayout = (LinearLayout) findViewById(R.id.callSettingsLayout);
		
		callSettingsLayout.setOnClickListener(new CallSettingsOpenListener(this));

		recordingFilesOptionsLayout = (LinearLayout) findViewById(R.id.recordingFilesOptionsSettingsLayout);
		
		
        recordingFilesOptionsLayout.setOnClickListener(new RecordingFilesOpenListener(this));

		mixerEditorLayout = (LinearLayout) findViewById(R.id.mixerEditorLayout);
		// The mixer row starts hidden. The availability task is then created with this activity
		// and executed with an empty Void array as its arguments.
		mixerEditorLayout.setVisibility(View.GONE);
		mixerEditorLayout.setOnClickListener(new RecordingOptionsMixerListener(this));

		RecordingOptionsAvailabilityTask availabilityTask = new RecordingOptionsAvailabilityTask(this);
		availabilityTask.execute(new Void[0]);

		resetRecordingSettingsLayout = (LinearLayout)findViewById(R.id.resetRecordingSettingsLayout);
		
		resetRecordingSettingsLayout.setOnClickListener(new RecordingOptionsResetDialogListener(this));
	
		// This must stay after speakerCheckBox, speakerLayout and microphoneSourceLayout are
		// assigned, since it touches all three. Running it last lets it override the enabled state
		// and the speaker checkbox set above.
		updateMicrophoneDependentViews();
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (settings == null) {
			settings = new AppSettings();
		}

		// Only the two mode objects are saved here, and the null checks skip any that was never
		// assigned. Saving on every pause writes back any change made to those objects while the
		// screen was shown.
		if (incomingAutoRecordingMode != null) {
			settings.saveIncomingCallSettings(incomingAutoRecordingMode);
		}
		
		if (outgoingAutoRecordingMode != null) {
			settings.saveOutgoingCallSettings(outgoingAutoRecordingMode);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
        // BaseApplication is notified after the framework call in both onStart and onStop, so each
        // start this activity reports is paired with a stop.
        BaseApplication.onActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
        BaseApplication.onActivityStop(this);
	}
}
