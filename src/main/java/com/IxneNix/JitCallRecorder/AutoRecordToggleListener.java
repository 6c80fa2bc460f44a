package com.IxneNix.JitCallRecorder;

import android.view.View;

class AutoRecordToggleListener implements View.OnClickListener{

    final RecordingOptionsSettingsActivity activity2;

    AutoRecordToggleListener(RecordingOptionsSettingsActivity activity3){
        activity2 = activity3;
    }

    @Override
    public void onClick(View v) {
        // Flips the speaker checkbox, then saves the value read back from it, so the view and
        // settings stay equal.
        activity2.speakerCheckBox.setChecked(!activity2.speakerCheckBox.isChecked());
        activity2.settings.setSpeakerEnabled(activity2.speakerCheckBox.isChecked());
    }
}
