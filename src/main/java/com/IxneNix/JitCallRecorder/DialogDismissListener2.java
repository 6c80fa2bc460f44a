package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

/**
 * Cancel handler of the delete dialog; it dismisses the dialog and does nothing else.
 */
class DialogDismissListener2 implements DialogInterface.OnClickListener {
    final RecordingsActionModeCallback callback;

    DialogDismissListener2(final RecordingsActionModeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
};
