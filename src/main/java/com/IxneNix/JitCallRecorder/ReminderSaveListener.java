/*
 * Saves the reminder picked in the fragment's dialog: a date not after now shows an error toast
 * and is not dismissed here, while a later date is stored, shown on the button and scheduled.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.Common.ui.DateUtils2;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.service.ReminderManager;

import java.util.Date;

class ReminderSaveListener implements DialogInterface.OnClickListener
{
    final RecordingDetailFragment2 fragment;

    ReminderSaveListener(RecordingDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        Date date = fragment.getReminderDate();
        if(DateUtils2.isNotAfterNow(date))
        {
            AppUtils.showStyledToast(fragment.getActivity(), fragment.getString(AppStringIds.invalid_reminder));
        }
        else
        {
            fragment.reminder = date;
            fragment.updateReminderButton();
            ReminderManager.scheduleReminder(fragment.recordingId, date);
            dialog.dismiss();
        }
        // The showing flag is cleared in both branches, even when the dialog is not dismissed
        // here.
        fragment.reminderDialogShowing = false;
    }
}
