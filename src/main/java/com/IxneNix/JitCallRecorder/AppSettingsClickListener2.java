package com.IxneNix.JitCallRecorder;

import android.view.View;

class AppSettingsClickListener2 implements View.OnClickListener {

    final AppSettingsActivity activity;

    AppSettingsClickListener2(AppSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click on the attached view opens the display settings screen.
     */
    @Override
    public void onClick(View v) {
        activity.openDisplaySettings();
    }
}
