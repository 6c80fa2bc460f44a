package com.IxneNix.JitCallRecorder;

import android.view.View;

class OptionsSaveClickListener implements View.OnClickListener{

    final RecordingOptionsSettingsActivity activity2;

    OptionsSaveClickListener(RecordingOptionsSettingsActivity activity3){
        activity2 = activity3;
    }

    @Override
    public void onClick(View v) {
        // Shows the incoming call options. Nothing is saved in this handler.
        activity2.selectIncomingCallOptions();
    }
}
