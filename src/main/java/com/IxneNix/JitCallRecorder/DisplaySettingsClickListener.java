/*
 * Click handler that forwards every click to the activity's openDisplaySettings, whichever view
 * was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DisplaySettingsClickListener implements View.OnClickListener {

    final AppSettingsActivity activity;

    DisplaySettingsClickListener(AppSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDisplaySettings();
    }
}
