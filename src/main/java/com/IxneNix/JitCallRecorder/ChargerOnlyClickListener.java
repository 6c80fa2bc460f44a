/*
 * Click handler of a BackupAndStorageSettingsActivity row that keeps the charger-only checkbox and
 * the stored backup setting in step.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class ChargerOnlyClickListener implements View.OnClickListener {
	final BackupAndStorageSettingsActivity activity;
	ChargerOnlyClickListener(BackupAndStorageSettingsActivity activity) {
		this.activity = activity;
	}

	/** toggle check box and store the new state */
	@Override public void onClick(View v) {
		activity.chargerOnlyCheckBox.setChecked(!activity.chargerOnlyCheckBox.isChecked());
		// The checkbox is read again after the flip, so the value saved is the new state shown on
		// screen.
		activity.settings.setBackupAllowedOnCharger(activity.chargerOnlyCheckBox.isChecked());
	}
}
