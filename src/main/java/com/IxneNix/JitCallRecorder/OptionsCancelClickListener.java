package com.IxneNix.JitCallRecorder;

import android.view.View;

class OptionsCancelClickListener implements View.OnClickListener{

    final RecordingOptionsSettingsActivity activity2;

    OptionsCancelClickListener(RecordingOptionsSettingsActivity activity3){
        activity2 = activity3;
    }

    @Override
    public void onClick(View v) {
        // Shows the outgoing call options. Nothing is cancelled in this handler.
        activity2.selectOutgoingCallOptions();
    }
}
