/*
 * Handles a row click by flipping the speaker checkbox and then saving the checkbox's new state
 * through the activity's settings, so the row itself acts as the toggle.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class AutoRecordToggleListener implements View.OnClickListener{

    final RecordingOptionsSettingsActivity activity;

    AutoRecordToggleListener(RecordingOptionsSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.speakerCheckBox.setChecked(!activity.speakerCheckBox.isChecked());
        activity.settings.setSpeakerEnabled(activity.speakerCheckBox.isChecked());
    }
}
