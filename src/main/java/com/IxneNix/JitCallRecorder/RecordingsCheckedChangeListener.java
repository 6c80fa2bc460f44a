package com.IxneNix.JitCallRecorder;

import android.widget.CompoundButton;

class RecordingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{

    final RecordingsListActivity activity2;

    RecordingsCheckedChangeListener(RecordingsListActivity activity3){
        activity2 = activity3;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saves the "do not show again" choice on every toggle, not only when a dialog closes.
        activity2.settings.setRecordingInstructionsDismissed(isChecked);
    }
}
