/*
 * Click handler that passes every click to the settings activity's openWhiteList. It ignores which
 * view was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RecordingOptionsRefreshListener implements View.OnClickListener {

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsRefreshListener(RecordingOptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWhiteList();
    }
}
