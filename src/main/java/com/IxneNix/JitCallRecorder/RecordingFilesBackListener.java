/*
 * Click handler that passes every click to the owning activity's showVolumeOptionDialog. It
 * ignores which view was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RecordingFilesBackListener implements View.OnClickListener {

    final RecordingFilesOptionsActivity activity;

    RecordingFilesBackListener(RecordingFilesOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showVolumeOptionDialog();
    }
}
