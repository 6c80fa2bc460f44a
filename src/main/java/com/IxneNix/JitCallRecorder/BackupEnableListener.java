/*
 * Dialog button handler that re-enables the activity's files number limit row whichever button was
 * pressed, since onClick never reads the which argument.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class BackupEnableListener implements DialogInterface.OnClickListener{

    final BackupAndStorageSettingsActivity activity;

    BackupEnableListener(BackupAndStorageSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.filesNumberLimitLayout.setEnabled(true);
    }
}
