/*
 * Click handler that passes every click to the settings activity's selectMicrophoneSource. It
 * ignores which view was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RecordingOptionsBackListener implements View.OnClickListener {

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsBackListener(RecordingOptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectMicrophoneSource();
    }
}
