/*
 * Builds a settings screen for recorded files, with rows for audio encoder, output format,
 * compressing raw recordings, the volume-boost mode, volume level, gain, applying on Bluetooth and
 * high-quality recording, each filled from AppSettings when the screen is created. Each row's
 * click goes to a separate listener object built with this activity, and the show methods open
 * dialogs whose listeners receive the choices. Which rows are usable depends on two settings:
 * whether the audio source is the sound card, and whether the stored audio encoder is anything
 * other than -1. The two update methods turn those settings and the current StartMode into each
 * row's enabled, clickable and focusable state. Volume and gain are edited through seek bars whose
 * positions map to the stored values by fixed arithmetic.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.AudioEncoder;
import com.IxneNix.JitCallRecorder.data.store.AudioSource;
import com.IxneNix.JitCallRecorder.data.store.OutputFormat;
import com.IxneNix.JitCallRecorder.data.store.StartMode;

import java.util.ArrayList;

/**
 * Most view fields are package-private, so classes in the same package, such as the listeners
 * handed this activity, can read and change them directly.
 */
public class RecordingFilesOptionsActivity extends Activity {

    LinearLayout audioEncoderLayout;
    TextView audioEncoderSecondary;

    LinearLayout outputFormatLayout;
    TextView outputFormatSecondary;

    CheckBox rawCompressedCheckBox;
    LinearLayout rawCompressedLayout;

    TextView volumeOptionsSecondary;
    LinearLayout volumeOptionsLayout;

    LinearLayout volumeLayout;
    private TextView volumeSecondary;

    LinearLayout gainLayout;
    private TextView gainSecondary;

    CheckBox applyOnBluetoothCheckBox;
    LinearLayout applyOnBluetoothLayout;

    CheckBox hqRecordingCheckBox;
    private LinearLayout hqRecordingLayout;

    /**
     * A single AppSettings instance serves every read on this screen; the field initializer
     * creates it before onCreate runs.
     */
    AppSettings settings = new AppSettings();
    /**
     * Private and set only in onCreate, so it reflects the audio source as it was when the screen
     * was created.
     */
    private boolean soundCardSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // use it.
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(Layouts.recording_files_options_activity);
        BaseApplication.initContext(this);

        AppUtils.doNothing(this);

        // getActionBar is only called where VersionUtils reports action bar support; the Up arrow
        // is shown there.
        if (VersionUtils.supportsActionBar()) {
            ActionBar actionBar = getActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        AppUtils.setActionBarTitle(this, getResources().getString(AppStringIds.recording_files_options));

        final View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Fonts are applied by walking the content view, which exists only after setContentView,
        // so this call has to come after it.
        AppUtils.applyFontRecursive(this, rootView);

        // Compares the stored source value with the sound card's value; the result drives the
        // hidden rows and both update methods.
        soundCardSelected = settings.getAudioSource() == AudioSource.SOUND_CARD.getSourceValue();

        hqRecordingCheckBox = (CheckBox) findViewById(ResourceIds.isHQRecordingEnabled);
        hqRecordingCheckBox.setChecked(settings.isHQRecordingEnabled());
        hqRecordingLayout = (LinearLayout) findViewById(ResourceIds.isHQRecordingEnabledLayout);
        hqRecordingLayout.setOnClickListener(new RecordingFilesCheckClickListener(this));
        // The high-quality row is hidden outright when the sound card is the source, rather than
        // disabled.
        hqRecordingLayout.setVisibility(soundCardSelected ? View.GONE : View.VISIBLE);

        audioEncoderSecondary = (TextView) findViewById(ResourceIds.audioEncoderSecondary);
        // The encoder and format rows show names looked up from the stored int values.
        audioEncoderSecondary.setText(AudioEncoder.getNameForValue(settings.getAudioEncoder()));
        audioEncoderLayout = (LinearLayout) findViewById(ResourceIds.audioEncoderLayout);
        audioEncoderLayout.setOnClickListener(new ActionClickListener(this));

        outputFormatSecondary = (TextView) findViewById(ResourceIds.outputFormatSecondary);
        outputFormatSecondary.setText(OutputFormat.getNameForValue(settings.getOutputFormat()));
        outputFormatLayout = (LinearLayout) findViewById(ResourceIds.outputFormatLayout);
        outputFormatLayout.setOnClickListener(new RecordingFilesActionListener(this));

        rawCompressedCheckBox = (CheckBox) findViewById(ResourceIds.isRawRecordingCompressedAfterRecording);
        rawCompressedCheckBox.setChecked(settings.isRawRecordingCompressedAfterRecording());
        rawCompressedLayout = (LinearLayout) findViewById(ResourceIds.isRawRecordingCompressedAfterRecordingLayout);
        rawCompressedLayout.setOnClickListener(new RecordingFilesToggleListener(this));

        volumeOptionsSecondary = (TextView) findViewById(ResourceIds.volumeOptionsSecondary);
        // The volume-option row shows the StartMode's string resource, resolved through getString.
        volumeOptionsSecondary.setText(getString(settings.getVolumeOption().getNameRes()));
        volumeOptionsLayout = (LinearLayout) findViewById(ResourceIds.volumeOptionsLayout);
        volumeOptionsLayout.setOnClickListener(new RecordingFilesBackListener(this));

        volumeSecondary = (TextView) findViewById(ResourceIds.volumeSecondary);
        // setVolumeText writes into volumeSecondary, so that field must be assigned on the line
        // above first.
        setVolumeText(settings.getVolume());
        volumeLayout = (LinearLayout) findViewById(ResourceIds.volumeLayout);
        volumeLayout.setOnClickListener(new RecordingFilesRefreshListener(this));

        gainSecondary = (TextView) findViewById(ResourceIds.gainSecondary);
        setGainText(settings.getGain());
        gainLayout = (LinearLayout) findViewById(ResourceIds.gainLayout);
        gainLayout.setOnClickListener(new RecordingFilesResetListener(this));

        applyOnBluetoothCheckBox = (CheckBox) findViewById(ResourceIds.isApplyOnBluetooth);
        applyOnBluetoothCheckBox.setChecked(settings.isApplyOnBluetooth());
        applyOnBluetoothLayout = (LinearLayout) findViewById(ResourceIds.isApplyOnBluetoothLayout);
        applyOnBluetoothLayout.setOnClickListener(new RecordingFilesSwitchListener(this));
        // This row stays hidden until RecordingFilesAvailabilityTask finds the mixer available; the
        // update methods below still set whether it is enabled.
        applyOnBluetoothLayout.setVisibility(View.GONE);

        // The task is started before the update calls, but the update methods set the Bluetooth
        // row's enabled state whatever its visibility is.
        new RecordingFilesAvailabilityTask(this).execute();

        // updateOptionsEnabled runs second, so for the volume, gain and Bluetooth rows its result
        // is the one left in place.
        updateOptionsVisibility();
        updateOptionsEnabled();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (settings == null)
            settings = new AppSettings();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so BaseApplication is told each time this screen starts and stops.
        BaseApplication.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.onActivityStop(this);
    }

    /**
     * Despite its name, this changes visibility only for the encoder and format rows in the
     * sound-card case; otherwise it sets enabled, clickable and focusable. Example without the
     * sound card: with encoder 3 the format row is on and the raw-compress, volume-option, volume,
     * gain and Bluetooth rows are off; with encoder -1 the format row is off, the raw-compress and
     * volume-option rows are on, and volume and gain are on only in MANUAL.
     */
    final void updateOptionsVisibility() {
        boolean enabled;
        if(soundCardSelected) {
            audioEncoderLayout.setVisibility(View.GONE);
            outputFormatLayout.setVisibility(View.GONE);
            // Clickable and focusable are set together with enabled so a disabled row neither
            // takes taps nor receives focus.
            AppUtils.setEnabledRecursive(rawCompressedLayout, true);
            rawCompressedLayout.setClickable(true);
            rawCompressedLayout.setFocusable(true);

            AppUtils.setEnabledRecursive(volumeOptionsLayout, true);
            volumeOptionsLayout.setClickable(true);
            volumeOptionsLayout.setFocusable(true);

            // With the sound card, volume and gain are usable only in MANUAL, and Bluetooth is
            // usable in any mode except NONE.
            StartMode opt = settings.getVolumeOption();
            enabled = opt == StartMode.MANUAL;
            AppUtils.setEnabledRecursive(gainLayout, enabled);
            gainLayout.setClickable(enabled);
            gainLayout.setFocusable(enabled);

            AppUtils.setEnabledRecursive(volumeLayout, enabled);
            volumeLayout.setClickable(enabled);
            volumeLayout.setFocusable(enabled);

            enabled = opt != StartMode.NONE;
            AppUtils.setEnabledRecursive(applyOnBluetoothLayout, enabled);
            applyOnBluetoothLayout.setClickable(enabled);
            applyOnBluetoothLayout.setFocusable(enabled);
        } else {
            // A stored encoder of -1 counts as no encoder; the rows below flip on that value.
            boolean encoderSelected = settings.getAudioEncoder() != -1;
            enabled = encoderSelected;
            AppUtils.setEnabledRecursive(outputFormatLayout, enabled);
            outputFormatLayout.setClickable(enabled);
            outputFormatLayout.setFocusable(enabled);

            AppUtils.setEnabledRecursive(rawCompressedLayout, !enabled);
            rawCompressedLayout.setClickable(!enabled);
            rawCompressedLayout.setFocusable(!enabled);

            AppUtils.setEnabledRecursive(volumeOptionsLayout, !enabled);
            volumeOptionsLayout.setClickable(!enabled);
            volumeOptionsLayout.setFocusable(!enabled);

            StartMode opt = settings.getVolumeOption();
            enabled = !encoderSelected && opt == StartMode.MANUAL;
            AppUtils.setEnabledRecursive(gainLayout, enabled);
            gainLayout.setClickable(enabled);
            gainLayout.setFocusable(enabled);

            AppUtils.setEnabledRecursive(volumeLayout, enabled);
            volumeLayout.setClickable(enabled);
            volumeLayout.setFocusable(enabled);

            enabled = !encoderSelected && opt != StartMode.NONE;
            AppUtils.setEnabledRecursive(applyOnBluetoothLayout, enabled);
            applyOnBluetoothLayout.setClickable(enabled);
            applyOnBluetoothLayout.setFocusable(enabled);
        }
    }

    /**
     * Touches only the volume, gain and Bluetooth rows. Example without the sound card: MANUAL
     * with encoder -1 enables all three, AUTOMATIC with -1 enables only Bluetooth, and any encoder
     * other than -1 disables all three.
     */
    final void updateOptionsEnabled() {
        boolean enabled;
        if(soundCardSelected) {
            StartMode opt = settings.getVolumeOption();
            enabled = opt == StartMode.MANUAL;
            AppUtils.setEnabledRecursive(volumeLayout, enabled);
            volumeLayout.setClickable(enabled);
            volumeLayout.setFocusable(enabled);

            AppUtils.setEnabledRecursive(gainLayout, enabled);
            gainLayout.setClickable(enabled);
            gainLayout.setFocusable(enabled);

            // Bluetooth is enabled only for MANUAL or AUTOMATIC, checked by name rather than as
            // "not NONE".
            enabled = opt == StartMode.MANUAL || opt == StartMode.AUTOMATIC;
            AppUtils.setEnabledRecursive(applyOnBluetoothLayout, enabled);
            applyOnBluetoothLayout.setClickable(enabled);
            applyOnBluetoothLayout.setFocusable(enabled);
        } else {
            StartMode opt = settings.getVolumeOption();
            enabled = opt == StartMode.MANUAL && settings.getAudioEncoder() == -1;
            AppUtils.setEnabledRecursive(volumeLayout, enabled);
            volumeLayout.setClickable(enabled);
            volumeLayout.setFocusable(enabled);

            AppUtils.setEnabledRecursive(gainLayout, enabled);
            gainLayout.setClickable(enabled);
            gainLayout.setFocusable(enabled);

            enabled = (opt == StartMode.MANUAL || opt == StartMode.AUTOMATIC) && settings.getAudioEncoder() == -1;
            AppUtils.setEnabledRecursive(applyOnBluetoothLayout, enabled);
            applyOnBluetoothLayout.setClickable(enabled);
            applyOnBluetoothLayout.setFocusable(enabled);
        }
    }

    /**
     * Disabling the row first keeps further taps from opening a second dialog while this one is
     * shown.
     */
    final void showAudioEncoderDialog() {
        this.audioEncoderLayout.setEnabled(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ArrayList<String> audioEncoderNames = AudioEncoder.listNames();
        String availableAudioEncoderNames[] = audioEncoderNames.toArray(new String[audioEncoderNames.size()]);

        int audioEncoderIndex = AudioEncoder.indexOfValue(settings.getAudioEncoder());

        // setSingleChoiceItems marks the stored encoder's row as checked; the adapter set
        // afterwards supplies the rows, and its listener handles the pick.
        builder.setTitle(getString(AppStringIds.select_audio_encoder))
                .setSingleChoiceItems(availableAudioEncoderNames, audioEncoderIndex, null)
                .setNegativeButton(getString(android.R.string.cancel), new RecordingFilesCancelListener(this));

        final ListAdapter audioEncoderDialogAdapter = new RecordingFilesDialogAdapter(this, this, android.R.layout.simple_list_item_single_choice, audioEncoderNames);
        builder.setAdapter(audioEncoderDialogAdapter, new RecordingFilesModeListener(this, audioEncoderNames));

        final AlertDialog audioEncoderDialog = builder.create();
        audioEncoderDialog.setOnDismissListener(new RecordingFilesModeDismissListener(this));
        audioEncoderDialog.show();
        AppUtils.applyDialogFont(this, audioEncoderDialog);
    }

    final void showOutputFormatDialog() {
        this.outputFormatLayout.setEnabled(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ArrayList<String> outputFormatNames = OutputFormat.listNames();
        String availableOutputFormatNames[] = outputFormatNames.toArray(new String[outputFormatNames.size()]);

        // The preselected row is the index of the stored format within the listed names.
        int outputFormatIndex = OutputFormat.indexOfValue(settings.getOutputFormat());

        builder.setTitle(getString(AppStringIds.select_output_format))
                .setSingleChoiceItems(availableOutputFormatNames, outputFormatIndex, null)
                .setNegativeButton(getString(android.R.string.cancel), new OutputFormatDialogCancelListener(this));

        final ListAdapter formatDialogAdapter = new RecordingFilesPopupAdapter(this, this, android.R.layout.simple_list_item_single_choice, outputFormatNames);
        builder.setAdapter(formatDialogAdapter, new RecordingFilesChoiceListener(this, outputFormatNames));

        final AlertDialog formatDialog = builder.create();
        formatDialog.setOnDismissListener(new RecordingFilesDismissListener(this));
        formatDialog.show();
        AppUtils.applyDialogFont(this, formatDialog);
    }

    final void showVolumeOptionDialog() {
        this.volumeOptionsLayout.setEnabled(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ArrayList<String> startModeNames = StartMode.listNames();
        String availableStartModeNames[] = startModeNames.toArray(new String[startModeNames.size()]);

        // The enum ordinal is used as the checked row, so listNames must return the modes in
        // declaration order for the right row to be marked.
        int selectedMode = settings.getVolumeOption().ordinal();

        builder.setTitle(getString(AppStringIds.increase_recording_volume))
                .setSingleChoiceItems(availableStartModeNames, selectedMode, null)
                .setNegativeButton(getString(android.R.string.cancel), new OptionsDialogEnableListener(this));

        final ListAdapter startModeDialogAdapter = new OptionsAdapter(this, this, android.R.layout.simple_list_item_single_choice, startModeNames);
        builder.setAdapter(startModeDialogAdapter, new FormatChoiceListener(this, startModeNames));

        final AlertDialog startModeDialog = builder.create();
        startModeDialog.setOnDismissListener(new VolumeOptionDialogDismissListener(this));
        startModeDialog.show();
        AppUtils.applyDialogFont(this, startModeDialog);
    }

    /**
     * Opens a seek-bar dialog for the volume; the OK listener receives the seek bar and reads its
     * final position from it.
     */
    final void showVolumeDialog() {
        this.volumeLayout.setEnabled(false);
        int amp = settings.getVolume();

        // Volume is stored as a percentage starting at 100, in steps of 10
        int progress = amp / 10 - 10;

        FrameLayout frameLayout = new FrameLayout(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        // With a non-null root, inflate attaches the layout to the FrameLayout and returns that
        // FrameLayout, so the lookups below search inside it.
        View rootView = layoutInflater.inflate(Layouts.seekbar_dialog, frameLayout);

        TextView text1 = (TextView) rootView.findViewById(android.R.id.text1);
        AppUtils.setNotoSansFont(this, text1);
        // The same seekbar_dialog layout serves both volume and gain, so its unused title and
        // comment texts are cleared here.
        text1.setText("");
        TextView comments = (TextView) rootView.findViewById(ResourceIds.comments);
        AppUtils.setNotoSansFont(this, comments);
        comments.setText("");
        TextView volumeText = (TextView) rootView.findViewById(android.R.id.text2);
        AppUtils.setNotoSansFont(this, volumeText);
        // Uses the same label rule as setVolumeText: exactly 100 reads as the "normal" string, and
        // any other value, for example 150, reads as "150%".
        volumeText.setText(settings.getVolume() == 100 ? getString(AppStringIds.normal) : String.valueOf(settings.getVolume()) + "%");

        SeekBar seekBar = (SeekBar) rootView.findViewById(ResourceIds.seekBar);
        // A maximum of 10 with the offset above covers volumes 100 to 200; a stored 150 gives
        // progress 150 / 10 - 10 = 5.
        seekBar.setMax(10);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new PercentSeekBarListener(this, volumeText));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(AppStringIds.select_volume_level))
                .setView(rootView)
                .setPositiveButton(getString(android.R.string.ok), new VolumeSeekBarConfirmListener(this, seekBar))
                .setNegativeButton(getString(android.R.string.cancel), new VolumeDialogCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new VolumeDialogDismissListener(this));
        dialog.show();
        AppUtils.applyDialogFont(this, dialog);
    }

    final void setVolumeText(int amp) {
        this.volumeSecondary.setText(amp == 100 ? getString(AppStringIds.normal) : String.valueOf(amp) + "%");
    }

    /**
     * Inverse of the mapping in showVolumeDialog: progress 0 gives 100, 5 gives 150, 10 gives 200.
     * Because that mapping uses integer division, a stored 155 opens at progress 5 and comes back
     * as 150.
     */
    final int volumeFromProgress(int progress) {
        return progress * 10 + 100;
    }

    /**
     * Opens the gain seek-bar dialog; its structure matches the volume dialog, with the gain
     * offset and range.
     */
    final void showGainDialog() {
        this.gainLayout.setEnabled(false);
        int amp = settings.getGain();

        // Gain starts at 1, so the seek bar is offset by one
        int progress = amp - 1;

        FrameLayout frameLayout = new FrameLayout(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View rootView = layoutInflater.inflate(Layouts.seekbar_dialog, frameLayout);

        TextView text1 = (TextView) rootView.findViewById(android.R.id.text1);
        AppUtils.setNotoSansFont(this, text1);
        text1.setText("");
        TextView comments = (TextView) rootView.findViewById(ResourceIds.comments);
        AppUtils.setNotoSansFont(this, comments);
        comments.setText("");
        TextView gainText = (TextView) rootView.findViewById(android.R.id.text2);
        AppUtils.setNotoSansFont(this, gainText);
        // A gain of 1 is labelled with the "none" string; any other value, for example 6, reads as
        // "6 (db)".
        gainText.setText(amp == 1 ? getString(AppStringIds.none) : String.valueOf(amp) + " (db)");

        SeekBar seekBar = (SeekBar) rootView.findViewById(ResourceIds.seekBar);
        // A maximum of 19 with the offset of one covers gains 1 to 20; a stored gain of 6 starts
        // the bar at 5.
        seekBar.setMax(19);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new SeekBarLabelListener(this, gainText));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(AppStringIds.select_gain))
                .setView(rootView)
                .setPositiveButton(getString(android.R.string.ok), new GainSeekBarConfirmListener(this, seekBar))
                .setNegativeButton(getString(android.R.string.cancel), new GainDialogCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new GainDialogDismissListener(this));
        dialog.show();
        AppUtils.applyDialogFont(this, dialog);
    }

    /**
     * Same label rule as the gain dialog, applied to the row's secondary text so the row and
     * dialog read alike.
     */
    final void setGainText(int amp) {
        this.gainSecondary.setText(amp == 1 ? getString(AppStringIds.none) : String.valueOf(amp) + " (db)");
    }
}
