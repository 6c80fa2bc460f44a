package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class ReenableOnDismissListener implements DialogInterface.OnDismissListener
{
    final BackupAndStorageSettingsActivity activity;

    ReenableOnDismissListener(BackupAndStorageSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        // Re-enables the folder-structure row whenever its dialog closes, by any route.
        activity.folderStructureLayout.setEnabled(true);
    }
}
