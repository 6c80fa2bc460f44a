/*
 * Dismiss handler that sets the audio source row enabled again each time the dialog it is attached
 * to is dismissed, however it closes.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingOptionsEnableDismissListener implements DialogInterface.OnDismissListener{

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsEnableDismissListener(RecordingOptionsSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.audioSourceLayout.setEnabled(true);
    }
}
