/*
 * Opens the recording button colour picker on the display settings screen when clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DisplayResetClickListener implements View.OnClickListener{
	final DisplaySettingsActivity activity;

	DisplayResetClickListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openRecordingColorPicker();
	}
}
