/*
 * Click handler that opens CallSettingsActivity. It builds the intent from the activity's context
 * field and starts it through that same settings activity.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Intent;
import android.view.View;

class CallSettingsOpenListener implements View.OnClickListener {

    final RecordingOptionsSettingsActivity activity;

    CallSettingsOpenListener(RecordingOptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, CallSettingsActivity.class);
        activity.startActivity(intent);
    }
}
