package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;

class DeleteAllClickListener implements DialogInterface.OnClickListener{

    final RecordingsListActivity activity;

    DeleteAllClickListener(RecordingsListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Marks the disclaimer accepted and records the first install before the task starts. The task dismisses
        // this dialog when it finishes.
        activity.settings.setDisclaimerAccepted(true);
        BaseApplication.getInstance().recordFirstInstall();
        new DeviceNotSupportedTask(this, dialog).execute();
    }
}
