/*
 * Opens the screen-lock selection activity for a result under request code 1, distinct from the
 * language chooser's code 2.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Intent;
import android.view.View;

class ScreenLockClickListener implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    ScreenLockClickListener(CommentsSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity.getApplicationContext(), ScreenLockSelectionActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
