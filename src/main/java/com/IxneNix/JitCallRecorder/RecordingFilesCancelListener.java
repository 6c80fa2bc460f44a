/*
 * Dialog button handler that only re-enables the activity's audio encoder row. It ignores the
 * button index and leaves the stored settings untouched.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingFilesCancelListener implements DialogInterface.OnClickListener {

    final RecordingFilesOptionsActivity activity;

    RecordingFilesCancelListener(RecordingFilesOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.audioEncoderLayout.setEnabled(true);
    }
}
