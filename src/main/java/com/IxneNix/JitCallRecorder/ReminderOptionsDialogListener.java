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
		// 0 clears the reminder and 1 opens the picker. Other options only dismiss.
		switch(which) {
		case 0:
			fragment.clearReminder();
			break;
		case 1:
			fragment.showReminderPicker();
			// The label refreshes right after the picker is shown, before any date is chosen.
			fragment.updateReminderLabel();
			break;
		default:
			break;
		}
		dialog.dismiss();
	}
}
