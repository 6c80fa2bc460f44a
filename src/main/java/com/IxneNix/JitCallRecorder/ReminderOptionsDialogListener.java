/*
 * Dialog list handler that routes a reminder action to the fragment and the scheduler, then
 * dismisses the list in every case.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.service.Schedule.SchedulerDatabase;

class ReminderOptionsDialogListener implements
		DialogInterface.OnClickListener {
	final RecordingDetailFragment fragment;

	ReminderOptionsDialogListener(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 0 opens the picker and 1 clears the reminder and cancels its task. Other options only dismiss.
		switch(which) {
		case 1:
			fragment.clearReminder();
			// Looks the task up by the "REMINDER_SERVICE" key and the fragment's recordingId
			// before cancelling it.
			SchedulerDatabase.getInstance().cancelTask(SchedulerDatabase.getInstance().getTask("REMINDER_SERVICE", fragment.recordingId));
			// Runs after clearing, so the label shows no reminder.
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
