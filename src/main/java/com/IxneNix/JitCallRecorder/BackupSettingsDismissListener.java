/*
 * Re-enables the file-count limit row of the backup and storage settings screen each time the
 * attached dialog is dismissed, whatever closed it.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class BackupSettingsDismissListener implements DialogInterface.OnDismissListener
{
    final BackupAndStorageSettingsActivity activity;

    BackupSettingsDismissListener(BackupAndStorageSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        activity.filesNumberLimitLayout.setEnabled(true);
    }
}
