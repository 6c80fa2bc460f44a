/*
 * Click handler that forwards every click to the activity's selectOutgoingCallOptions, ignoring
 * which view was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class OptionsCancelClickListener implements View.OnClickListener{

    final RecordingOptionsSettingsActivity activity;

    OptionsCancelClickListener(RecordingOptionsSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectOutgoingCallOptions();
    }
}
