package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.RetentionPeriod;

import java.util.ArrayList;

/**
 * Handles a pick in the retention-period list. index is the position the list was opened with.
 */
class AutoDeleteChoiceListener implements DialogInterface.OnClickListener
{
    final BackupAndStorageSettingsActivity activity;
    final int index;
    final ArrayList items;

    AutoDeleteChoiceListener(BackupAndStorageSettingsActivity activity, int index, ArrayList items)
    {
        this.activity = activity;
        this.index = index;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // A pick that shortens the retention (a lower non-zero position, or any period after none)
        // deletes more, so it is confirmed first, as for the files-number limit.
        if (i != 0 && i < index || i > 0 && index == 0)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            builder.setMessage(AppStringIds.settings_auto_delete_verification);
            builder.setInverseBackgroundForced(true);
            builder.setPositiveButton(android.R.string.ok, new AutoDeleteDurationConfirmListener(this, i, dialoginterface));
            // Cancel closes only the confirmation; the list stays open.
            builder.setNegativeButton(android.R.string.cancel, null);
            AlertDialog alertdialog = builder.create();
            alertdialog.show();
            AppUtils.applyDialogFont(activity, alertdialog);
        } else
        {
            apply(i);
            dialoginterface.dismiss();
        }
    }

    /**
     * List positions follow RetentionPeriod ordinals.
     */
    final void apply(int i)
    {
        activity.durationView.setText((CharSequence)items.get(i));
        activity.settings.setRecordsDateLimit(RetentionPeriod.values()[i]);
        activity.durationLayout.setEnabled(true);
    }
}
