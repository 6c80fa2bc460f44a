/*
 * Button handler for the reminder dialog that closes it and clears the fragment's flag that marks
 * the dialog as showing.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
    final RecordingDetailFragment2 fragment;

    DialogDismissListener(RecordingDetailFragment2 fragment)
    {

        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        dialog.dismiss();
        fragment.reminderDialogShowing = false;
    }
}
