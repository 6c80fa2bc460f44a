package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

/**
 * Dialog button handler that only re-enables the files number limit row.
 */
class BackupEnableListener implements DialogInterface.OnClickListener{

    final BackupAndStorageSettingsActivity activity2;

    BackupEnableListener(BackupAndStorageSettingsActivity activity3){
        activity2 = activity3;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity2.filesNumberLimitLayout.setEnabled(true);
    }
}
