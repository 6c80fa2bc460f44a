/*
 * Dialog button handler that only re-enables the incoming auto-recording mode row. It ignores the
 * button index and changes no stored setting.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingOptionsEnableOListener implements DialogInterface.OnClickListener {

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsEnableOListener(RecordingOptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.incomingAutoRecordingModeLayout.setEnabled(true);
    }
}
