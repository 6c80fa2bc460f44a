package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class StorageToggleListener implements View.OnClickListener{

    final RecordingOptionsSettingsActivity activity2;

    StorageToggleListener(RecordingOptionsSettingsActivity activity3){
        activity2 = activity3;
    }

    @Override
    public void onClick(View v) {
        // The save notification is forced to match the call-end notification both ways. Its row is
        // usable only while call-end notification is on.
        activity2.callEndNotificationCheckBox.setChecked(!activity2.callEndNotificationCheckBox.isChecked());
        activity2.settings.setCallEndNotificationEnabled(activity2.callEndNotificationCheckBox.isChecked());
        AppUtils.setEnabledRecursive(activity2.saveNotificationLayout, activity2.callEndNotificationCheckBox.isChecked());
        activity2.saveNotificationLayout.setClickable(activity2.callEndNotificationCheckBox.isChecked());
        activity2.saveNotificationLayout.setFocusable(activity2.callEndNotificationCheckBox.isChecked());
        activity2.saveNotificationCheckBox.setChecked(activity2.callEndNotificationCheckBox.isChecked());
        activity2.settings.setCallRecordingSummaryNotificationEnabled(activity2.callEndNotificationCheckBox.isChecked());
    }
}
