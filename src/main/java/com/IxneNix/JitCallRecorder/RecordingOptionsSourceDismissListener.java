/*
 * Runs whenever the microphone source dialog closes, however it is closed, and re-enables the
 * microphone source row.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingOptionsSourceDismissListener implements DialogInterface.OnDismissListener {

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsSourceDismissListener(RecordingOptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.microphoneSourceLayout.setEnabled(true);
    }
}
