/*
 * Re-enables the popup-location row whenever the dialog is dismissed, whichever way that happens,
 * including by back key or outside touch.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class EnableOnDismissListener implements DialogInterface.OnDismissListener
{
    final CommentsSettingsActivity activity;

    EnableOnDismissListener(CommentsSettingsActivity activity)
    {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog)
    {
        activity.popupLocationLayout.setEnabled(true);
    }
}
