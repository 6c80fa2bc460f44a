/*
 * Turns the recording button style row back on when a button on its dialog is pressed.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class DisplayEnableDialogListener implements DialogInterface.OnClickListener {
	final DisplaySettingsActivity activity;

	DisplayEnableDialogListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.recordingButtonStyleLayout.setEnabled(true);
	}
}
