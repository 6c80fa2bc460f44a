/*
 * Dialog button handler that only re-enables the outgoing auto-recording mode row. It ignores the
 * button index and changes no stored setting.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingOptionsEnableQListener implements DialogInterface.OnClickListener {

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsEnableQListener(RecordingOptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.outgoingAutoRecordingModeLayout.setEnabled(true);
    }
}
