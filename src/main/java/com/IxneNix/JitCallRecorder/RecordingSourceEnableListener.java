/*
 * Dialog button handler that only re-enables the audio source row, whichever button is pressed; it
 * changes no setting itself.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingSourceEnableListener implements DialogInterface.OnClickListener{

    final RecordingOptionsSettingsActivity activity;

    RecordingSourceEnableListener(RecordingOptionsSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.audioSourceLayout.setEnabled(true);
    }
}
