/*
 * Click handler that flips keepCommentedCheckBox and stores the resulting state through the
 * activity's settings.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class BackupSwitchClickListener implements View.OnClickListener {
	final BackupAndStorageSettingsActivity activity;
	BackupSwitchClickListener(BackupAndStorageSettingsActivity activity) {
		this.activity = activity;
	}

	/** toggle check box and store the new state */
	@Override public void onClick(View v) {
		activity.keepCommentedCheckBox.setChecked(
				!activity.keepCommentedCheckBox.isChecked());
		// Reads the box after flipping it, so the stored value always matches what is shown.
		activity.settings.setKeepCommentedRecords(
				activity.keepCommentedCheckBox.isChecked());
	}
}
