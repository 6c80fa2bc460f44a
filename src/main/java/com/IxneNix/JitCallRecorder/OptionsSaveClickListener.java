/*
 * Click handler that forwards each click to the activity's selectIncomingCallOptions; the clicked
 * view is not inspected.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class OptionsSaveClickListener implements View.OnClickListener{

    final RecordingOptionsSettingsActivity activity;

    OptionsSaveClickListener(RecordingOptionsSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectIncomingCallOptions();
    }
}
