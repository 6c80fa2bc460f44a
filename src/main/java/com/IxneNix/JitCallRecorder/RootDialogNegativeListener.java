/*
 * Cancel button of the root-failure dialog: it only dismisses the dialog it is given.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RootDialogNegativeListener implements DialogInterface.OnClickListener {

    final RootAccessClickListener outer;

    RootDialogNegativeListener(RootAccessClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
