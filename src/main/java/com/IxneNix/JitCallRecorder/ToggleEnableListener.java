package com.IxneNix.JitCallRecorder;

import android.view.View;

/**
 * Does not flip the switch. It stores the switch's current state for comments and the popup.
 */
class ToggleEnableListener implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    ToggleEnableListener(CommentsSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.commentsSwitch.setChecked(activity.commentsSwitch.isChecked());
        activity.settings.setCallCommentsEnabled(activity.commentsSwitch.isChecked());
        activity.settings.setCommentsPopupEnabled(activity.commentsSwitch.isChecked());
    }
}
