/*
 * One instance can serve as both the click and the dismiss listener; both paths set the same row
 * enabled, so both firing for one close gives the same result.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

/**
 * Cancel button and dismiss handler of the folder-size dialog: both only re-enable its row.
 */
class ReenableFolderSizeOnDismissListener implements DialogInterface.OnDismissListener, DialogInterface.OnClickListener
{
    final BackupAndStorageSettingsActivity activity;

    ReenableFolderSizeOnDismissListener(BackupAndStorageSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The button index is ignored, so any button re-enables the row.
        activity.folderSizeLimitLayout.setEnabled(true);
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        // Also covers closes that come without a button press.
        activity.folderSizeLimitLayout.setEnabled(true);
    }
}
