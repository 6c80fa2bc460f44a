/*
 * Turns the popup location row back on when a button on its dialog is pressed.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class DisplayOkEnableListener implements DialogInterface.OnClickListener {
	final DisplaySettingsActivity activity;

	DisplayOkEnableListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.popupLocationLayout.setEnabled(true);
	}
}
