package com.IxneNix.JitCallRecorder;

import android.view.View;

/**
 * Does not flip the switch. It stores the switch's current state for the call-comments popup.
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
        activity.compatibilityCommentsWindowSwitch.setChecked(activity.compatibilityCommentsWindowSwitch.isChecked());
        activity.settings.setPopupEnabled(activity.compatibilityCommentsWindowSwitch.isChecked());
    }
}
