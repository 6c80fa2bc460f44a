/*
 * Cancel handler of the reset confirmation. It only closes the dialog, so no setting is changed.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingOptionsResetCancelListener implements DialogInterface.OnClickListener {

    final RecordingOptionsResetDialogListener owner;

    RecordingOptionsResetCancelListener(RecordingOptionsResetDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
