/*
 * Dismiss handler that re-enables gainLayout however the gain dialog closes, including by the back
 * key.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class GainDialogDismissListener implements DialogInterface.OnDismissListener {
	final RecordingFilesOptionsActivity activity;
	GainDialogDismissListener(RecordingFilesOptionsActivity activity) {
		this.activity = activity;
	}

	@Override public void onDismiss(DialogInterface dialog) {
		activity.gainLayout.setEnabled(true);
	}
}
