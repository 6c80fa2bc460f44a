package com.IxneNix.JitCallRecorder;

import com.IxneNix.JitCallRecorder.Common.ActionCallback;

class FakeRecordsDeletedCallback implements ActionCallback{

    final RecordingsListActivity activity;

    FakeRecordsDeletedCallback(RecordingsListActivity activity2){
        activity = activity2;
    }

    @Override
    public void execute() {
        // Does exactly what RecordingsRefreshCallback does: a license check request on the list
        // fragment.
        activity.recordingsList.requestLicenseCheck();
    }
}
