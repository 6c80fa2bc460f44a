/*
 * Opens the recording button style dialog on the display settings screen when clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DisplaySaveClickListener implements View.OnClickListener{
	final DisplaySettingsActivity activity;

	DisplaySaveClickListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		activity.openRecordingStyleDialog();
	}
}
