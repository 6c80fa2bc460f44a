/*
 * Flips the "restore popup location" checkbox and saves its new state to settings.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DisplayCheckClickListener implements View.OnClickListener{
	final DisplaySettingsActivity activity;

	DisplayCheckClickListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.restorePopupLocationCheckBox.setChecked(!activity.restorePopupLocationCheckBox.isChecked());
		// Reads the box after it is flipped, so the saved value matches what the user now sees.
		activity.settings.setRestorePopupLocationEnabled(activity.restorePopupLocationCheckBox.isChecked());
	}
}
