/*
 * Lets a whole row act as the keep-starred checkbox, saving each change at once.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class KeepStarredClickListener implements View.OnClickListener {
	final BackupAndStorageSettingsActivity activity;
	KeepStarredClickListener(BackupAndStorageSettingsActivity activity) {
		this.activity = activity;
	}

	/** toggle check box and store the new state */
	@Override public void onClick(View v) {
		activity.keepStarredCheckBox.setChecked(!activity.keepStarredCheckBox.isChecked());
		// The value is read back from the box after the toggle, so the stored setting matches what
		// is shown.
		activity.settings.setKeepStarredRecords(activity.keepStarredCheckBox.isChecked());
	}
}
