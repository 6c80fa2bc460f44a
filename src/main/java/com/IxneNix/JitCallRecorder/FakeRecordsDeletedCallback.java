/*
 * Callback that, when executed, asks the activity's recordings list to request a license check;
 * nothing else is done with the activity.
 */
package com.IxneNix.JitCallRecorder;

import com.IxneNix.JitCallRecorder.Common.ActionCallback;

class FakeRecordsDeletedCallback implements ActionCallback{

    final RecordingsListActivity activity;

    FakeRecordsDeletedCallback(RecordingsListActivity activity){
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.recordingsList.requestLicenseCheck();
    }
}
