/*
 * Opens the app theme color picker owned by the settings activity when the view is clicked; it
 * holds no state of its own.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class CommentsClickListener implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    CommentsClickListener(CommentsSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openAppThemeColorPicker();
    }
}
