/*
 * Turns the popup location row back on when its dialog is dismissed in any way.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class DisplayLevelDismissListener implements DialogInterface.OnDismissListener {
	final DisplaySettingsActivity activity;

	DisplayLevelDismissListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.popupLocationLayout.setEnabled(true);
	}
}
