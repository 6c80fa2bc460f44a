/*
 * OK button of the dialog that RootAccessClickListener shows when RootShell refuses root; the
 * which argument is not read.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class RootDialogPositiveListener implements DialogInterface.OnClickListener {

    final RootAccessClickListener outer;

    RootDialogPositiveListener(RootAccessClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the failure dialog first, then starts AppUtils.exportWithProgress on the
        // activity.
        dialog.dismiss();
        AppUtils.exportWithProgress(outer.activity.self);
    }
}
