package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class EnableOnDismissListener2 implements DialogInterface.OnDismissListener {
	final RecordingFilesOptionsActivity activity;
	EnableOnDismissListener2(RecordingFilesOptionsActivity activity) {
		this.activity = activity;
	}

	@Override public void onDismiss(DialogInterface dialog) {
		// Re-enables gainLayout however the dialog closes, not only through a button.
		activity.gainLayout.setEnabled(true);
	}
}
