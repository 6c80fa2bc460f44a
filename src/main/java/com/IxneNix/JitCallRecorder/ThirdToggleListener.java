package com.IxneNix.JitCallRecorder;

import android.view.View;

/**
 * A row click flips the save-notification box and stores the new value.
 */
class ThirdToggleListener implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    ThirdToggleListener(CommentsSettingsActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.saveNotificationCheckBox.setChecked(!activity.saveNotificationCheckBox.isChecked());
        activity.settings.setCallRecordingSummaryNotificationEnabled(activity.saveNotificationCheckBox.isChecked());
    }
}
