/*
 * Dismiss handler that re-enables volumeOptionsLayout whenever the dialog closes, covering closes
 * no button listener sees, such as the back key.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class VolumeOptionDialogDismissListener implements DialogInterface.OnDismissListener {
	final RecordingFilesOptionsActivity activity;
	VolumeOptionDialogDismissListener(RecordingFilesOptionsActivity activity) {
		this.activity = activity;
	}

	/* re-enable layout when closing dialog */
	@Override public void onDismiss(DialogInterface dialog) {
		activity.volumeOptionsLayout.setEnabled(true);
	}
}
