/*
 * Negative-button handler of the auto-delete confirmation dialog. It only dismisses that dialog,
 * so the stored limit stays unchanged.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class AutoDeleteCancelClickListener implements DialogInterface.OnClickListener
{
    final AutoDeleteChoiceClickListener outer;

    AutoDeleteCancelClickListener(AutoDeleteChoiceClickListener outer)
    {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
