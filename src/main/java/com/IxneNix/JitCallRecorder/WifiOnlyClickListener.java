/*
 * Flips the wifi-only backup check box when its row is clicked and stores the resulting state in
 * settings.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class WifiOnlyClickListener implements View.OnClickListener {
	final BackupAndStorageSettingsActivity activity;
	WifiOnlyClickListener(BackupAndStorageSettingsActivity activity) {
		this.activity = activity;
	}

	/** toggle check box and store the new state */
	@Override public void onClick(View v) {
		activity.wifiOnlyCheckBox.setChecked(!activity.wifiOnlyCheckBox.isChecked());
		// The box is read again after toggling, so the stored value matches what is shown.
		activity.settings.setBackupAllowedOnWifiOnly(activity.wifiOnlyCheckBox.isChecked());
	}
}
