/*
 * Row click handler that flips the save-notification checkbox and writes the new value as the call
 * recording summary notification setting.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class SaveNotificationToggleListener implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    SaveNotificationToggleListener(CommentsSettingsActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.saveNotificationCheckBox.setChecked(!activity.saveNotificationCheckBox.isChecked());
        // Stored after the flip, so the setting matches what the box shows.
        activity.settings.setCallRecordingSummaryNotificationEnabled(activity.saveNotificationCheckBox.isChecked());
    }
}
