/*
 * Click handler that passes every click to the settings activity's selectAudioSource. It ignores
 * which view was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RecordingOptionsApplyListener implements View.OnClickListener {

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsApplyListener(RecordingOptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectAudioSource();
    }
}
