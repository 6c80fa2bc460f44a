/*
 * Click handler that passes every click to the settings activity's openBlackList. It ignores which
 * view was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RecordingOptionsResetListener implements View.OnClickListener {

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsResetListener(RecordingOptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBlackList();
    }
}
