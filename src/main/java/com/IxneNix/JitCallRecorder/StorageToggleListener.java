/*
 * Row click handler that flips the call end notification checkbox, saves it, and makes the save
 * notification row follow it in enabled, clickable and focusable state.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class StorageToggleListener implements View.OnClickListener{

    final RecordingOptionsSettingsActivity activity;

    StorageToggleListener(RecordingOptionsSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callEndNotificationCheckBox.setChecked(!activity.callEndNotificationCheckBox.isChecked());
        activity.settings.setCallEndNotificationEnabled(activity.callEndNotificationCheckBox.isChecked());
        AppUtils.setEnabledRecursive(activity.saveNotificationLayout, activity.callEndNotificationCheckBox.isChecked());
        activity.saveNotificationLayout.setClickable(activity.callEndNotificationCheckBox.isChecked());
        activity.saveNotificationLayout.setFocusable(activity.callEndNotificationCheckBox.isChecked());
        // The summary notification is forced to the parent's new state, so turning the parent on
        // also turns it on, and turning it off clears it.
        activity.saveNotificationCheckBox.setChecked(activity.callEndNotificationCheckBox.isChecked());
        activity.settings.setCallRecordingSummaryNotificationEnabled(activity.callEndNotificationCheckBox.isChecked());
    }
}
