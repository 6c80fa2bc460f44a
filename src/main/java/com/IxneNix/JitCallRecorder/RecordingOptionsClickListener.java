/*
 * Click handler that forwards every click to the activity's openRecordingOptions, whichever view
 * was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RecordingOptionsClickListener implements View.OnClickListener {

    final AppSettingsActivity activity;

    RecordingOptionsClickListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openRecordingOptions();
    }
}
