/*
 * Writes the KitKat SD card warning preference to settings as soon as the checkbox is toggled.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.CompoundButton;

class DirectoryCheckListener implements CompoundButton.OnCheckedChangeListener {
	final DirectoriesDialogActivity activity;

	DirectoryCheckListener(DirectoriesDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		activity.settings.setDoNotDisplayKitKatSDCardWarning(isChecked);
	}
}
