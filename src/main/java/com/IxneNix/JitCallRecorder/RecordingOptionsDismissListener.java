package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

/**
 * Re-enables the incoming auto-recording mode row however its dialog closes.
 */
class RecordingOptionsDismissListener implements DialogInterface.OnDismissListener{

    final RecordingOptionsSettingsActivity activity2;

    RecordingOptionsDismissListener(RecordingOptionsSettingsActivity activity3){
        activity2 = activity3;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity2.incomingAutoRecordingModeLayout.setEnabled(true);
    }
}
