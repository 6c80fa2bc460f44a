/*
 * Clears the fragment's flag that marks the reminder dialog as showing when the back key reaches
 * that dialog.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener
{
    final RecordingDetailFragment2 fragment;

    BackKeyListener(RecordingDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            fragment.reminderDialogShowing = false;
        }
        // Returning false leaves the key unconsumed, so the dialog still handles back in its usual
        // way.
        return false;
    }
}
