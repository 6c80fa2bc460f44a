/*
 * Click handler that passes every click to the owning activity's showGainDialog. It ignores which
 * view was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RecordingFilesResetListener implements View.OnClickListener {

    final RecordingFilesOptionsActivity activity;

    RecordingFilesResetListener(RecordingFilesOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGainDialog();
    }
}
