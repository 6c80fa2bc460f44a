/*
 * Dialog listener for the delete confirmation's cancel button: it only dismisses the dialog, so
 * the action mode and its selection stay open.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class ActionModeDeleteCancelListener implements DialogInterface.OnClickListener {
    final RecordingsActionModeCallback callback;

    ActionModeDeleteCancelListener(final RecordingsActionModeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
};
