package com.IxneNix.JitCallRecorder;

import android.view.View;

/**
 * A row click flips the comments switch, then stores the new state of the call-comments
 * popup.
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
        activity.compatibilityCommentsWindowSwitch.setChecked(!activity.compatibilityCommentsWindowSwitch.isChecked());
        activity.settings.setPopupEnabled(activity.compatibilityCommentsWindowSwitch.isChecked());
    }
}
