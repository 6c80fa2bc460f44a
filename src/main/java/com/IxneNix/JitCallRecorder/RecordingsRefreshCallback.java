/*
 * Callback whose execute asks the activity's recordings list for a license check, the same action
 * as FakeRecordsDeletedCallback.
 */
package com.IxneNix.JitCallRecorder;

import com.IxneNix.JitCallRecorder.Common.ActionCallback;

class RecordingsRefreshCallback implements ActionCallback{

    final RecordingsListActivity activity;

    RecordingsRefreshCallback(RecordingsListActivity activity){
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.recordingsList.requestLicenseCheck();
    }
}
