/*
 * Runs whenever the output format dialog closes, however it is closed, and re-enables the output
 * format row.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingFilesDismissListener implements DialogInterface.OnDismissListener {

    final RecordingFilesOptionsActivity activity;

    RecordingFilesDismissListener(RecordingFilesOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.outputFormatLayout.setEnabled(true);
    }
}
