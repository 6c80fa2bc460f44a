/*
 * Button click listener for the settings screen that opens the backup and storage section by
 * calling the activity's openBackupAndStorage.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class BackupAndStorageClickListener implements View.OnClickListener {

	final AppSettingsActivity activity;
	
	BackupAndStorageClickListener(AppSettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.openBackupAndStorage();
	}
	
}
