/*
 * Dialog button handler that only re-enables the microphone source row. It ignores the button
 * index and leaves the stored settings unchanged.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingOptionsEnableListener implements DialogInterface.OnClickListener {

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsEnableListener(RecordingOptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.microphoneSourceLayout.setEnabled(true);
    }
}
