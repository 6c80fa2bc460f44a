package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class ReminderOptionsDialogListener implements
		DialogInterface.OnClickListener {
	final RecordingDetailFragment fragment;

	ReminderOptionsDialogListener(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 0 opens the picker and 1 clears the reminder. Other options only dismiss.
		switch(which) {
		case 1:
			fragment.clearReminder();
			fragment.updateReminderText();
			break;
		case 0:
			fragment.showReminderDialog();
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
