/*
 * Toggles the call-end notification and keeps the dependent save-notification row in step with it.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class SwitchToggleListener implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    SwitchToggleListener(CommentsSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.callEndNotificationCheckBox.setChecked(!activity.callEndNotificationCheckBox.isChecked());
        activity.settings.setCallEndNotificationEnabled(activity.callEndNotificationCheckBox.isChecked());
        // The save-notification row is enabled, clickable and focusable only while call-end is on.
        AppUtils.setEnabledRecursive(activity.saveNotificationLayout, activity.callEndNotificationCheckBox.isChecked());
        activity.saveNotificationLayout.setClickable(activity.callEndNotificationCheckBox.isChecked());
        activity.saveNotificationLayout.setFocusable(activity.callEndNotificationCheckBox.isChecked());
        // The summary checkbox and its setting are forced to match call-end, so turning call-end
        // off also turns the summary off, and turning it on turns it on.
        activity.saveNotificationCheckBox.setChecked(activity.callEndNotificationCheckBox.isChecked());
        activity.settings.setCallRecordingSummaryNotificationEnabled(activity.callEndNotificationCheckBox.isChecked());
    }
}
