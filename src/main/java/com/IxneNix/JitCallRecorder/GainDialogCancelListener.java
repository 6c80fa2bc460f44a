/*
 * Dialog button handler that re-enables the activity's gainLayout for any button, leaving the
 * stored gain unchanged.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class GainDialogCancelListener implements DialogInterface.OnClickListener {
	final RecordingFilesOptionsActivity activity;
	GainDialogCancelListener(RecordingFilesOptionsActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		activity.gainLayout.setEnabled(true);
	}
}
