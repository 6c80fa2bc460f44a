/*
 * Opens the notes colour picker on the display settings screen when clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DisplayCancelClickListener implements View.OnClickListener{
	final DisplaySettingsActivity activity;

	DisplayCancelClickListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openNotesColorPicker();
	}
}
