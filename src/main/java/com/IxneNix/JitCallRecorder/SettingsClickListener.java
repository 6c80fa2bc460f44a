/*
 * On a click, asks the settings activity to open its popup-location dialog; no other state is
 * kept.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class SettingsClickListener implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    SettingsClickListener(CommentsSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.openPopupLocationDialog();
    }
}
