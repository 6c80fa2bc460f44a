package com.IxneNix.JitCallRecorder;

import android.view.View;

class BackupCheckBoxListener implements View.OnClickListener {
	final BackupAndStorageSettingsActivity activity;
	BackupCheckBoxListener(BackupAndStorageSettingsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Without a Dropbox link the row starts the linking; onResume() then refreshes the state.
	 * Otherwise it toggles backup and the rows that depend on it.
	 */
	@Override public void onClick(View v) {
		if (!activity.cloudBackup.isConfigured()) {
			activity.cloudBackup.startAuthorization(activity);
			return;
		}
		activity.dropboxBackupCheckBox.setChecked(!activity.dropboxBackupCheckBox.isChecked());
		activity.settings.setDropboxBackupEnabled(activity.dropboxBackupCheckBox.isChecked());
		activity.setBackupOptionsEnabled(activity.dropboxBackupCheckBox.isChecked());
	}
}
