/*
 * Runs whenever the audio encoder dialog closes, however it is closed, and re-enables the audio
 * encoder row.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingFilesModeDismissListener implements DialogInterface.OnDismissListener {

    final RecordingFilesOptionsActivity activity;

    RecordingFilesModeDismissListener(RecordingFilesOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.audioEncoderLayout.setEnabled(true);
    }
}
