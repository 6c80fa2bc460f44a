package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingOptionsEnableDismissListener implements DialogInterface.OnDismissListener{

    final RecordingOptionsSettingsActivity activity2;

    RecordingOptionsEnableDismissListener(RecordingOptionsSettingsActivity activity3){
        activity2 = activity3;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Re-enables the audio source row however its dialog closes, matching the re-enable after
        // a choice.
        activity2.audioSourceLayout.setEnabled(true);
    }
}
