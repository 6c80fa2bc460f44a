/*
 * On a dialog button press, re-enables the popup-location row in the settings activity; it does
 * not dismiss the dialog itself.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class EnableOnCancelListener implements DialogInterface.OnClickListener
{
    final CommentsSettingsActivity activity;

    EnableOnCancelListener(CommentsSettingsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        activity.popupLocationLayout.setEnabled(true);
    }
}
