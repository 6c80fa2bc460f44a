/*
 * Dismiss handler that re-enables the incoming auto recording mode row whenever its dialog closes,
 * whether by a button, back press or dismiss call.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingOptionsDismissListener implements DialogInterface.OnDismissListener{

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsDismissListener(RecordingOptionsSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.incomingAutoRecordingModeLayout.setEnabled(true);
    }
}
