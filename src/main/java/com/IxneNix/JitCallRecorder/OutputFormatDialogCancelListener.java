package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class OutputFormatDialogCancelListener implements DialogInterface.OnClickListener {
	final RecordingFilesOptionsActivity activity;
	OutputFormatDialogCancelListener(RecordingFilesOptionsActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		// Any button re-enables outputFormatLayout. which is ignored and no setting changes here.
		activity.outputFormatLayout.setEnabled(true);
	}
}
