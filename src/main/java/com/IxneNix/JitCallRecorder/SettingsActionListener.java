/*
 * Opens category management in the settings activity on a click; the listener holds nothing but
 * the activity.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class SettingsActionListener implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    SettingsActionListener(CommentsSettingsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.openManageCategories();
    }
}
