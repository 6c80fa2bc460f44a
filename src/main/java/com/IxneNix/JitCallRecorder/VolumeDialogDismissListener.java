/*
 * Dismiss handler that re-enables volumeLayout on every close of the volume dialog, whether by
 * button, back key or otherwise.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class VolumeDialogDismissListener implements DialogInterface.OnDismissListener {
	final RecordingFilesOptionsActivity activity;
	VolumeDialogDismissListener(RecordingFilesOptionsActivity activity) {
		this.activity = activity;
	}

	@Override public void onDismiss(DialogInterface dialog) {
		activity.volumeLayout.setEnabled(true);
	}
}
