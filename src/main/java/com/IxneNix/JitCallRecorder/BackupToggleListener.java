package com.IxneNix.JitCallRecorder;

import android.view.View;

class BackupToggleListener implements View.OnClickListener{

    final RecordingOptionsSettingsActivity activity2;

    BackupToggleListener(RecordingOptionsSettingsActivity activity3){
        activity2 = activity3;
    }

    @Override
    public void onClick(View v) {
        // Flips and saves the save notification. StorageToggleListener overwrites it whenever
        // call-end notification is toggled.
        activity2.saveNotificationCheckBox.setChecked(!activity2.saveNotificationCheckBox.isChecked());
        activity2.settings.setCallRecordingSummaryNotificationEnabled(activity2.saveNotificationCheckBox.isChecked());
    }
}
