/*
 * Handles a pick in the auto-delete limit list of the backup and storage settings screen. Some
 * picks first open a confirmation dialog, whose OK handler applies the limit; other picks are
 * applied at once.
 */
package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.StorageLimit;

import java.util.ArrayList;

class AutoDeleteChoiceClickListener implements DialogInterface.OnClickListener
{
    final BackupAndStorageSettingsActivity activity;
    final int index;
    final ArrayList items;

    AutoDeleteChoiceClickListener(BackupAndStorageSettingsActivity activity, int index, ArrayList items)
    {
        this.activity = activity;
        this.index = index;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Confirmation is asked when the new position is nonzero and below the current index, or
        // when the current index is 0 and the new one is not. For example, with index 3, picking 1
        // asks first, while picking 5 or 0 applies directly.
        if (i != 0 && i < index || i > 0 && index == 0)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
            builder.setCancelable(true);
            builder.setMessage(AppStringIds.settings_auto_delete_verification);
            builder.setInverseBackgroundForced(true);
            builder.setPositiveButton(android.R.string.ok, new AutoDeleteConfirmClickListener(this, i, dialoginterface));
            builder.setNegativeButton(android.R.string.cancel, new AutoDeleteCancelClickListener(this));
            AlertDialog alertdialog = builder.create();
            alertdialog.show();
            AppUtils.applyDialogFont(activity.activity, alertdialog);
        } else
        {
            // Items and StorageLimit.values() are read at the same position, so their orders must
            // match.
            activity.filesNumberLimitView.setText((CharSequence)items.get(i));
            activity.settings.setRecordsCountLimit(StorageLimit.values()[i].getLimitCount());
            dialoginterface.dismiss();
            activity.filesNumberLimitLayout.setEnabled(true);
        }
    }
}
