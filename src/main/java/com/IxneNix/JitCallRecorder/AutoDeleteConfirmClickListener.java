/*
 * OK handler of the auto-delete confirmation dialog. It applies the position picked in the list by
 * showing its label and saving its StorageLimit count. It then closes both the confirmation and
 * the list dialog, which stayed open underneath, and re-enables the limit row.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.data.store.StorageLimit;

class AutoDeleteConfirmClickListener implements DialogInterface.OnClickListener
{
    final int index;
    final AutoDeleteChoiceClickListener outer;
    final DialogInterface dialog;

    AutoDeleteConfirmClickListener(AutoDeleteChoiceClickListener outer, int i, DialogInterface dialog)
    {
        this.outer = outer;
        index = i;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        outer.activity.filesNumberLimitView.setText((CharSequence)outer.items.get(index));
        outer.activity.settings.setRecordsCountLimit(StorageLimit.values()[index].getLimitCount());
        dialoginterface.dismiss();
        dialog.dismiss();
        outer.activity.filesNumberLimitLayout.setEnabled(true);
    }
}
