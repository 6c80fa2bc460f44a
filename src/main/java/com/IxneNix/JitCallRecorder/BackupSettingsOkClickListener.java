/*
 * Click handler that re-enables the duration row on the backup and storage settings screen. It
 * does nothing else and does not dismiss the dialog itself.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class BackupSettingsOkClickListener implements DialogInterface.OnClickListener
{
    final BackupAndStorageSettingsActivity activity;

    BackupSettingsOkClickListener(BackupAndStorageSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.durationLayout.setEnabled(true);
    }
}
