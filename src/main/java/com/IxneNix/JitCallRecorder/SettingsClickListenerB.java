package com.IxneNix.JitCallRecorder;

import android.view.View;

/**
 * Opens the color picker for the notes button.
 */
class SettingsClickListenerB implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    SettingsClickListenerB(CommentsSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openNotesButtonColorPicker();
    }
}
