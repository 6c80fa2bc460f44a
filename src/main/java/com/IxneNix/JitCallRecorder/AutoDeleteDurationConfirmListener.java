package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

/**
 * OK handler of the retention confirmation: applies the pick and closes the list as well.
 */
class AutoDeleteDurationConfirmListener implements DialogInterface.OnClickListener
{
    final AutoDeleteChoiceListener outer;
    final int index;
    final DialogInterface dialog;

    AutoDeleteDurationConfirmListener(AutoDeleteChoiceListener outer, int i, DialogInterface dialog)
    {
        this.outer = outer;
        index = i;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        outer.apply(index);
        dialoginterface.dismiss();
        dialog.dismiss();
    }
}
