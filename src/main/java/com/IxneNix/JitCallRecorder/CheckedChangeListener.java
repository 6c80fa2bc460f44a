package com.IxneNix.JitCallRecorder;

import android.widget.CompoundButton;

/**
 * Stores the new checked state for both call comments and the comments popup.
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final CommentsSettingsActivity activity;

    CheckedChangeListener(CommentsSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        activity.settings.setCallCommentsEnabled(isChecked);
        activity.settings.setCommentsPopupEnabled(isChecked);
    }
}
