/*
 * Click handler that opens RecordingFilesOptionsActivity. It builds the intent from the settings
 * activity's context field and starts it from that activity.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Intent;
import android.view.View;

class RecordingFilesOpenListener implements View.OnClickListener {

    final RecordingOptionsSettingsActivity activity;

    RecordingFilesOpenListener(RecordingOptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, RecordingFilesOptionsActivity.class);
        activity.startActivity(intent);
    }
}
