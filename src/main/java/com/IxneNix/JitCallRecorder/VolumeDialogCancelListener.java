/*
 * Dialog button handler that re-enables volumeLayout for any button, leaving the stored volume
 * unchanged.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class VolumeDialogCancelListener implements DialogInterface.OnClickListener {
	final RecordingFilesOptionsActivity activity;
	VolumeDialogCancelListener(RecordingFilesOptionsActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		activity.volumeLayout.setEnabled(true);
	}
}
