/*
 * Backup and storage settings: cloud backup switches, auto-delete limits by age, file count and
 * folder size, the folder structure for recordings, and the recording folder. Each row is a layout
 * whose click listener toggles a checkbox or opens one of the show dialog methods. Each dialog
 * disables its row before it shows, and gets a dismiss listener. onResume refreshes the cloud
 * store, then calls refreshBackupState, which turns backup off when the store is not configured
 * and enables the dependent options only while backup is on. If licenseCheckPending is set,
 * onResume also reruns license initialization.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.ExportFileLayout;
import com.IxneNix.JitCallRecorder.data.store.RetentionPeriod;
import com.IxneNix.JitCallRecorder.data.store.StorageLimit;
import com.IxneNix.JitCallRecorder.service.Cloud.DropboxStorage;
import com.IxneNix.JitCallRecorder.service.Licensing.AppLicenseManager;

import java.util.ArrayList;

public class BackupAndStorageSettingsActivity extends Activity
{
	Activity					activity;
	CheckBox					deleteFromDropboxCheckBox;
	private LinearLayout		deleteFromDropboxLayout;
	CheckBox					dropboxBackupCheckBox;
	private LinearLayout		dropboxBackupLayout;
	CheckBox					wifiOnlyCheckBox;
	private LinearLayout		wifiOnlyLayout;
	CheckBox					chargerOnlyCheckBox;
	private LinearLayout		chargerOnlyLayout;
	LinearLayout				folderSizeLimitLayout;
	private TextView			folderSizeLimitView;
	LinearLayout				durationLayout;
	TextView					durationView;
	LinearLayout				folderStructureLayout;
	TextView					folderStructureView;
	LinearLayout				filesNumberLimitLayout;
	TextView					filesNumberLimitView;
	CheckBox					keepStarredCheckBox;
	private LinearLayout		keepStarredLayout;
	CheckBox					keepCommentedCheckBox;
	private LinearLayout		keepCommentedLayout;
	private LinearLayout  		recordingFolderLayout;
	private TextView      		recordingFolderView;
	/**
	 * Request code for the folder picker; onActivityResult reads the chosen path from the
	 * EXTRA_PATH extra, and only when the result is RESULT_OK.
	 */
	private final int 			folderPickRequestCode = 1;
	AppSettings					settings = new AppSettings();
	DropboxStorage 				cloudBackup = new DropboxStorage();
	/**
	 * When true, the next onResume clears it and then initializes the license manager with a
	 * LicenseCheckListener, so each request runs one initialization.
	 */
	boolean						licenseCheckPending = false;

	/**
	 * Enables or disables the wifi-only, charger-only and delete-from-cloud rows together.
	 * Disabling also unchecks the three boxes and saves false for each, so no dependent option
	 * stays on while backup is off; enabling leaves the saved values untouched.
	 */
	final void setBackupOptionsEnabled(boolean enabled)
	{
		if (enabled == false)
		{
			wifiOnlyCheckBox.setChecked(false);
			chargerOnlyCheckBox.setChecked(false);
			deleteFromDropboxCheckBox.setChecked(false);
			settings.setBackupAllowedOnWifiOnly(false);
			settings.setBackupAllowedOnCharger(false);
			settings.setDeleteAlsoFromDropboxEnabled(false);
		}

		AppUtils.setEnabledRecursive(wifiOnlyLayout,enabled);
		AppUtils.setEnabledRecursive(chargerOnlyLayout,enabled);
		AppUtils.setEnabledRecursive(deleteFromDropboxLayout,enabled);

		// The row layouts also become non-clickable and non-focusable when disabled, so they drop
		// out of touch and focus handling as well as showing disabled.
		wifiOnlyLayout.setClickable(enabled);
		wifiOnlyLayout.setFocusable(enabled);
		chargerOnlyLayout.setClickable(enabled);
		chargerOnlyLayout.setFocusable(enabled);
		deleteFromDropboxLayout.setClickable(enabled);
		deleteFromDropboxLayout.setFocusable(enabled);
	}

	private void updateFilesNumberLabel()
	{
		int limitCount = settings.getRecordsCountLimit();
		String labelText = getString(StorageLimit.getNameResForLimit(limitCount));
		filesNumberLimitView.setText(labelText);
	}
	
	private void updateFolderStructureLabel()
	{
		ExportFileLayout layout = settings.getRecordingsFolderStructure();
		folderStructureView.setText(getString(layout.getNameRes()));
	}

	final void updateFolderSizeLabel()
	{
		int limit = settings.getRecordsFilesSizeLimit();
		
		// A stored limit of 0 means no limit and shows the unlimited label; any other value, for
		// example 200, becomes the format argument of folder_size_limit_secondary.
		if(limit == 0)
			folderSizeLimitView.setText(getString(R.string.unlimited));
		else
			folderSizeLimitView.setText(getString(R.string.folder_size_limit_secondary,limit));
	}
	
	final void showFilesNumberDialog()
	{
		// The row is disabled while the dialog is open, so a disabled row does not fire its click
		// listener and a second tap cannot stack another dialog.
		this.filesNumberLimitLayout.setEnabled(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final ArrayList<String> limits = StorageLimit.listNames();
		String[] names = limits.toArray(new String[limits.size()]);
		// indexOfLimit turns the stored count into the preselected position of the choice list.
		int index = StorageLimit.indexOfLimit(settings.getRecordsCountLimit());
		builder.setTitle(getString(R.string.files_number_limit_primary)).setSingleChoiceItems(names, index, null).setNegativeButton(getString(android.R.string.cancel), new BackupEnableListener(this));

		final BackupArrayAdapter arrayAdapter = new BackupArrayAdapter(this,this, android.R.layout.simple_list_item_single_choice, limits);

		builder.setAdapter(arrayAdapter, new AutoDeleteChoiceClickListener(this,index,limits));

		final AlertDialog dialog = builder.create();
		// A dismiss listener runs on every way the dialog closes, including Cancel, back and a
		// choice.
		dialog.setOnDismissListener(new BackupSettingsDismissListener(this));

		dialog.show();
		AppUtils.applyDialogFont(this, dialog);
	}

	final void showFolderStructureDialog()
	{
		this.folderStructureLayout.setEnabled(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final ArrayList<String> layouts = ExportFileLayout.listNames();
		String[] names = layouts.toArray(new String[layouts.size()]);
		// The enum ordinal is used as the list position, which holds only while listNames returns
		// the names in declaration order.
		int index = settings.getRecordingsFolderStructure().ordinal();
		
		builder.setTitle(getString(R.string.recordings_folder_structure)).setSingleChoiceItems(names, index,null).setNegativeButton(getString(android.R.string.cancel), new BackupSettingsOkClickListener(this));
		
		final BackupStorageListAdapter arrayAdapter = new BackupStorageListAdapter(this,this, android.R.layout.simple_list_item_single_choice, layouts);

		builder.setAdapter(arrayAdapter, new StorageChoiceListener(this,layouts));
		
		final AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(new ReenableOnDismissListener(this));
		
		dialog.show();
		AppUtils.applyDialogFont(this, dialog);
	}

	final void showFolderSizeDialog()
	{
		this.folderSizeLimitLayout.setEnabled(false);
		// The seek bar runs in whole steps from 0 to 500 and starts at the stored limit, where 0
		// shows as unlimited; a stored value above 500 is clamped by SeekBar.
		int limit = settings.getRecordsFilesSizeLimit();
		FrameLayout frameLayout = new FrameLayout(this);
		// Inflating with a root attaches the layout to the new FrameLayout and returns that frame,
		// so the lookups below search its inflated children.
		View customView = this.getLayoutInflater().inflate(R.layout.seekbar_dialog, frameLayout);
		TextView textView1 = (TextView)customView.findViewById(android.R.id.text1);
		AppUtils.setNotoSansFont(this,textView1);
		textView1.setText(getString(R.string.folder_size_limit_description));
		TextView commentsView = (TextView)customView.findViewById(R.id.comments);
		AppUtils.setNotoSansFont(this,commentsView);
		commentsView.setText(getString(R.string.folder_size_limit_comments));
		commentsView.setVisibility(View.VISIBLE);
		
		final TextView textView2 = (TextView)customView.findViewById(android.R.id.text2);
		AppUtils.setNotoSansFont(this,textView2);
		// Same zero-means-unlimited rule as updateFolderSizeLabel; this label is also handed to
		// SizeSeekBarListener.
		textView2.setText((limit == 0?getString(R.string.unlimited):getString(R.string.size_in_megabytes,limit)));
		
		SeekBar seekBar = (SeekBar)customView.findViewById(R.id.seekBar);
		seekBar.setMax(500);
		seekBar.setProgress(limit);
		seekBar.setOnSeekBarChangeListener(new SizeSeekBarListener(this,textView2));
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.folder_size_limit_primary)).setView(customView).setPositiveButton(getString(android.R.string.ok), new SizeSeekBarConfirmListener(this,seekBar));
		builder.setNegativeButton(getString(android.R.string.cancel), new ReenableFolderSizeOnDismissListener(this));

		AlertDialog dialog = builder.create();
		// Cancel also dismisses the dialog, so one Cancel can reach
		// ReenableFolderSizeOnDismissListener twice, once as the button listener and once on
		// dismiss.
		dialog.setOnDismissListener(new ReenableFolderSizeOnDismissListener(this));
		dialog.show();
		AppUtils.applyDialogFont(this, dialog);
	}

	final void showDurationDialog()
	{
		this.durationLayout.setEnabled(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final ArrayList<String> durationStrings = RetentionPeriod.listNames();
		String[] names = durationStrings.toArray(new String[durationStrings.size()]);
		// Same ordinal-as-position rule as the folder structure list.
		int index = settings.getRecordsDateLimit().ordinal();
		
		builder.setTitle(getString(R.string.duration_primary)).setSingleChoiceItems(names, index,null).setNegativeButton(getString(android.R.string.cancel), new BackupSettingsOkClickListener(this));
		
		final BackupArrayAdapter arrayAdapter = new BackupArrayAdapter(this,this, android.R.layout.simple_list_item_single_choice, durationStrings);

		builder.setAdapter(arrayAdapter, new AutoDeleteChoiceListener(this,index,durationStrings));

		final AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(new ReenableDurationOnDismissListener(this));
		
		dialog.show();
		AppUtils.applyDialogFont(this, dialog);
	}
	
	/**
	 * Backup counts as on only when the cloud store is configured and the saved setting is true.
	 * An unconfigured store also forces the checkbox and saved setting off, so the dependent rows
	 * are then disabled and cleared.
	 */
	void refreshBackupState()
	{
		if (cloudBackup.isConfigured() == false)
		{
			dropboxBackupCheckBox.setChecked(false);
			settings.setDropboxBackupEnabled(false);
		}
		
		setBackupOptionsEnabled(cloudBackup.isConfigured() && settings.isDropboxBackupEnabled());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		switch(requestCode)
		{
			// Only the folder picker result is handled; a cancelled pick leaves the stored folder
			// unchanged.
			case folderPickRequestCode:
				if(resultCode == RESULT_OK)
				{
					String path = intent.getStringExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH");
					settings.setRecordingFolder(path);
					recordingFolderView.setText(path);
				}
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		AppUtils.applyTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup_and_storage_settings_activity);

		BaseApplication.initContext(this);
		
		AppUtils.doNothing(this);
		activity = this;
		if(VersionUtils.isHomeUpSupported() == true)
			getActionBar().setDisplayHomeAsUpEnabled(true);
		AppUtils.setActionBarTitle(this, getResources().getString(R.string.backup_and_storage_settings));
		AppUtils.applyFontRecursive(this, (View)getWindow().getDecorView().findViewById(android.R.id.content));
		
		deleteFromDropboxCheckBox = (CheckBox) this.findViewById(R.id.deleteAlsoFromDropbox);
		// Each checkbox starts from its saved value, while the enclosing row layout, not the
		// checkbox, carries the click listener.
		deleteFromDropboxCheckBox.setChecked(settings.isDeleteAlsoFromDropboxEnabled());
		deleteFromDropboxLayout = (LinearLayout) this.findViewById(R.id.deleteAlsoFromDropboxLayout);
		deleteFromDropboxLayout.setOnClickListener(new BackupCheckClickListener(this));
		
		dropboxBackupCheckBox = (CheckBox) this.findViewById(R.id.isDropboxBackupEnabled);
		dropboxBackupCheckBox.setChecked(settings.isDropboxBackupEnabled());
		dropboxBackupLayout = (LinearLayout) this.findViewById(R.id.isDropboxBackupEnabledLayout);
		dropboxBackupLayout.setOnClickListener(new BackupCheckBoxListener(this));

		wifiOnlyCheckBox = (CheckBox) this.findViewById(R.id.isBackupAllowedOnWifiOnly);
		wifiOnlyCheckBox.setChecked(settings.isBackupAllowedOnWifiOnly());
		wifiOnlyLayout = (LinearLayout) this.findViewById(R.id.isBackupAllowedOnWifiOnlyLayout);
		wifiOnlyLayout.setOnClickListener(new WifiOnlyClickListener(this));

		chargerOnlyCheckBox = (CheckBox) this.findViewById(R.id.isBackupAllowedOnChargerOnly);
		chargerOnlyCheckBox.setChecked(settings.isBackupAllowedOnCharger());
		chargerOnlyLayout = (LinearLayout) this.findViewById(R.id.isBackupAllowedOnChargerOnlyLayout);
		chargerOnlyLayout.setOnClickListener(new ChargerOnlyClickListener(this));

		// Must come after the three dependent rows are looked up, since setBackupOptionsEnabled
		// uses their checkboxes and layouts. Here only the saved setting counts; the cloud
		// configuration is checked in onResume.
		setBackupOptionsEnabled(settings.isDropboxBackupEnabled());

		durationView = (TextView)this.findViewById(R.id.durationSecondary);
		durationView.setText(getString(settings.getRecordsDateLimit().getNameRes()));
		durationLayout = (LinearLayout)this.findViewById(R.id.durationLayout);
		durationLayout.setOnClickListener(new PremiumFeatureDurationListener(this));
		
		folderSizeLimitView = (TextView)this.findViewById(R.id.folderSizeLimitSecondary);
		// Each label update runs right after its TextView field is assigned, since it writes into
		// that field.
		updateFolderSizeLabel();
		folderSizeLimitLayout = (LinearLayout)this.findViewById(R.id.folderSizeLimitLayout);
		folderSizeLimitLayout.setOnClickListener(new PremiumFeatureFolderSizeListener(this));
		
		folderStructureView = (TextView)this.findViewById(R.id.recordingsFolderStructureSecondary);
		updateFolderStructureLabel();
		folderStructureLayout = (LinearLayout)this.findViewById(R.id.recordingsFolderStructureLayout);
		folderStructureLayout.setOnClickListener(new DelegatingClickListener(this));

		filesNumberLimitView = (TextView)this.findViewById(R.id.filesNumberLimitSecondary);
		updateFilesNumberLabel();
		filesNumberLimitLayout = (LinearLayout)this.findViewById(R.id.filesNumberLimitLayout);
		filesNumberLimitLayout.setOnClickListener(new PremiumFeatureFilesNumberListener(this));

		keepStarredCheckBox = (CheckBox) this.findViewById(R.id.keepStarredRecords);
		keepStarredCheckBox.setChecked(settings.isKeepStarredRecords());
		keepStarredLayout = (LinearLayout) this.findViewById(R.id.keepStarredRecordsLayout);
		keepStarredLayout.setOnClickListener(new KeepStarredClickListener(this));

		keepCommentedCheckBox = (CheckBox) this.findViewById(R.id.keepCommentedRecords);
		keepCommentedCheckBox.setChecked(settings.isKeepCommentedRecords());
		keepCommentedLayout = (LinearLayout) this.findViewById(R.id.keepCommentedRecordsLayout);
		keepCommentedLayout.setOnClickListener(new BackupSwitchClickListener(this));

		recordingFolderView = (TextView)this.findViewById(R.id.recordingFolderSecondary);
		recordingFolderView.setText(settings.getRecordingFolder());
		recordingFolderLayout = (LinearLayout)this.findViewById(R.id.recordingFolderLayout);
		recordingFolderLayout.setOnClickListener(new StoragePathPickerClickListener(this));
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		if(licenseCheckPending == true)
		{
			licenseCheckPending = false;
			AppLicenseManager.getInstance().initialize(this, new LicenseCheckListener(this), true);
		}
		
		// Runs on every resume, including the first one after onCreate, so the backup rows follow
		// the cloud configuration as it stands when the screen returns.
		cloudBackup.refresh();
		refreshBackupState();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Each start and stop of this screen is reported to BaseApplication, as the other settings
		// screens do.
		BaseApplication.onActivityStart(this);
	}
	
	
	@Override
	protected void onStop()
	{
		super.onStop();
		BaseApplication.onActivityStop(this);
	}
}
