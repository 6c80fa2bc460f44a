/*
 * Click handler that passes every click to the owning activity's showOutputFormatDialog. It
 * ignores which view was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RecordingFilesActionListener implements View.OnClickListener {

    final RecordingFilesOptionsActivity activity;

    RecordingFilesActionListener(RecordingFilesOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showOutputFormatDialog();
    }
}
