package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class ReenableDurationOnDismissListener implements DialogInterface.OnDismissListener
{
    final BackupAndStorageSettingsActivity activity;

    ReenableDurationOnDismissListener(BackupAndStorageSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        // Re-enables the duration row whenever its dialog closes, by any route.
        activity.durationLayout.setEnabled(true);
    }
}
