/*
 * Runs whenever its dialog closes, however it is closed, and re-enables the outgoing
 * auto-recording mode row on the settings activity.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingOptionsFormatDismissListener implements DialogInterface.OnDismissListener {

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsFormatDismissListener(RecordingOptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.outgoingAutoRecordingModeLayout.setEnabled(true);
    }
}
