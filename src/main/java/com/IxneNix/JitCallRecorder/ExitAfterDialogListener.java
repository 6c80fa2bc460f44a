/*
 * Dialog button handler that dismisses the dialog and then finishes the recordings activity,
 * closing the screen whichever button index was passed.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class ExitAfterDialogListener implements DialogInterface.OnClickListener{

    final RecordingsListActivity activity;

    ExitAfterDialogListener(RecordingsListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
