/*
 * Click handler that passes every click to the owning activity's showVolumeDialog. It ignores
 * which view was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RecordingFilesRefreshListener implements View.OnClickListener {

    final RecordingFilesOptionsActivity activity;

    RecordingFilesRefreshListener(RecordingFilesOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showVolumeDialog();
    }
}
