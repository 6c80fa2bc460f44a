package com.IxneNix.JitCallRecorder;

import android.view.View;

/**
 * A row click flips the comments switch, then stores the new state for both comments and the
 * comments popup.
 */
class ToggleCheckListener implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    ToggleCheckListener(CommentsSettingsActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.commentsSwitch.setChecked(!activity.commentsSwitch.isChecked());
        activity.settings.setCallCommentsEnabled(activity.commentsSwitch.isChecked());
        activity.settings.setCommentsPopupEnabled(activity.commentsSwitch.isChecked());
    }
}
