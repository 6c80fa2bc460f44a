/*
 * Row click handler that flips the raw-compressed checkbox and saves the new state.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RecordingFilesToggleListener implements View.OnClickListener {

    final RecordingFilesOptionsActivity activity;

    RecordingFilesToggleListener(RecordingFilesOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rawCompressedCheckBox.setChecked(!activity.rawCompressedCheckBox.isChecked());
        // The box is read back after it is flipped, so the stored flag always matches what is
        // displayed.
        activity.settings.setRawRecordingCompressedAfterRecording(activity.rawCompressedCheckBox.isChecked());
    }
}
