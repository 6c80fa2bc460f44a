/*
 * Turns the recording button style row back on when its dialog is dismissed in any way.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class DisplayDismissListener implements DialogInterface.OnDismissListener {
	final DisplaySettingsActivity activity;

	DisplayDismissListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.recordingButtonStyleLayout.setEnabled(true);

	}
}
