package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class ReminderDialogCancelListener implements DialogInterface.OnClickListener {
	final RecordingDetailFragment fragment;
	ReminderDialogCancelListener(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	/** close reminder dialog, indicate closed state */
	@Override public void onClick(DialogInterface dialog, int which) {
		// This resets reminderDialogShown, as the confirm and back-key paths also do.
		dialog.dismiss();
		fragment.reminderDialogShown = false;
	}
}
