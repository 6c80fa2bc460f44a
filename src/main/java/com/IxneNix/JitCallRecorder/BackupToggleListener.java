/*
 * Row click handler that flips the save notification checkbox, then reads it back and stores that
 * state as the call recording summary notification setting, so screen and setting match.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class BackupToggleListener implements View.OnClickListener{

    final RecordingOptionsSettingsActivity activity;

    BackupToggleListener(RecordingOptionsSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveNotificationCheckBox.setChecked(!activity.saveNotificationCheckBox.isChecked());
        activity.settings.setCallRecordingSummaryNotificationEnabled(activity.saveNotificationCheckBox.isChecked());
    }
}
