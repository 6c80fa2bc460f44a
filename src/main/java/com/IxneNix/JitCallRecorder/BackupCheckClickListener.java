/*
 * Click handler that flips the activity's deleteFromDropboxCheckBox and stores the box's new state
 * in the activity's settings.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class BackupCheckClickListener implements View.OnClickListener {
	final BackupAndStorageSettingsActivity activity;
	
	BackupCheckClickListener(
			BackupAndStorageSettingsActivity a) {
		activity = a;
	}
	

	@Override
	public void onClick(View v) {
		activity.deleteFromDropboxCheckBox.setChecked(!activity.deleteFromDropboxCheckBox
				.isChecked());
		// Reads the box after toggling, so the stored flag matches what is shown.
		activity.settings.setDeleteAlsoFromDropboxEnabled(activity.deleteFromDropboxCheckBox
				.isChecked());
	}
	
}
