package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.service.Schedule.SchedulerDatabase;

class ChoiceClickListener implements DialogInterface.OnClickListener
{
    final RecordingDetailFragment2 fragment;

    ChoiceClickListener(RecordingDetailFragment2 fragment)
    {

        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        // Item 0 opens the reminder dialog and item 1 clears the reminder and cancels its scheduled
        // task. Any other index only dismisses.
        switch (id)
        {
            case 0:
                fragment.showReminderDialog();
                break;
            case 1:
                fragment.clearReminderDate();
                SchedulerDatabase.getInstance().cancelTask(SchedulerDatabase.getInstance().getTask("REMINDER_SERVICE", fragment.recordingId));
                fragment.updateReminderButton();
                break;
        }
        dialog.dismiss();
    }
}
