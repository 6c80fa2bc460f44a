package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

/**
 * Dialog button handler that only re-enables the audio source row and changes no settings.
 */
class RecordingSourceEnableListener implements DialogInterface.OnClickListener{

    final RecordingOptionsSettingsActivity activity2;

    RecordingSourceEnableListener(RecordingOptionsSettingsActivity activity3){
        activity2 = activity3;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity2.audioSourceLayout.setEnabled(true);
    }
}
