/*
 * Wired to a compound button's checked-change event, which fires for user taps and for setChecked
 * calls alike, so every change reaches the settings.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.CompoundButton;

/**
 * Stores the new checked state of the call-comments popup.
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
        activity.settings.setPopupEnabled(isChecked);
    }
}
