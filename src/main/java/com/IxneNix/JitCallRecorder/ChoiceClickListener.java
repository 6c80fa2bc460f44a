package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener
{
    final RecordingDetailFragment2 fragment;

    ChoiceClickListener(RecordingDetailFragment2 fragment)
    {

        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        // Item 0 opens the reminder dialog and item 1 clears the reminder. Any other index only
        // dismisses.
        switch (id)
        {
            case 0:
                fragment.showReminderDialog();
                break;
            case 1:
                fragment.clearReminderDate();
                fragment.updateReminderButton();
                break;
        }
        dialog.dismiss();
    }
}
