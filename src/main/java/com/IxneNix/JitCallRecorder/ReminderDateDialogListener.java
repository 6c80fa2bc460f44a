package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.Common.ui.DateUtils2;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.service.ReminderManager;

import java.util.Date;

class ReminderDateDialogListener implements DialogInterface.OnClickListener {
	final RecordingDetailFragment fragment;
	ReminderDateDialogListener(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	/** set reminder to the selected date/time */
	@Override public void onClick(DialogInterface dialog, int which) {
		Date selectedDate = fragment.getReminderDate();
		// reject an invalid reminder date
		if(DateUtils2.isNotAfterNow(selectedDate)) {
			AppUtils.showStyledToast((Context) fragment.getActivity(),
					fragment.getString(R.string.invalid_reminder));
		} else {
			// apply chosen date, update label and schedule reminder
			fragment.reminderDate = selectedDate;
			fragment.updateReminderText();
			// Scheduling is keyed by recordingId and happens only for accepted future dates.
			ReminderManager.scheduleReminder(fragment.recordingId, selectedDate);
			// dismiss dialog only if date is valid
			dialog.dismiss();
		}
		// mark dialog as closed in either case
		fragment.reminderDialogShown = false;
	}
}
