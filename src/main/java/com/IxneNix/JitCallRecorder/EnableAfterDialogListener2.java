package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class EnableAfterDialogListener2 implements DialogInterface.OnClickListener {
	final RecordingFilesOptionsActivity activity;
	EnableAfterDialogListener2(RecordingFilesOptionsActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		// Any button re-enables volumeLayout. The value is not saved on this path.
		activity.volumeLayout.setEnabled(true);
	}
}
