package com.IxneNix.JitCallRecorder;

import android.widget.CompoundButton;

class RecordingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{

    final RecordingsListActivity activity;

    RecordingsCheckedChangeListener(RecordingsListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saves the "do not show again" choice on every toggle, not only when a dialog closes.
        activity.settings.setRecordingInstructionsDismissed(isChecked);
    }
}
