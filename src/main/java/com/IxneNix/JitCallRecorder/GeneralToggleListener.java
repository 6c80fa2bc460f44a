/*
 * Click handler that inverts the comments switch and saves the new state as the recorder-enabled
 * setting. It reads the switch back after setting it.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class GeneralToggleListener implements View.OnClickListener {

    final GeneralSettingsActivity activity;

    GeneralToggleListener(GeneralSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commentsSwitch.setChecked(!activity.commentsSwitch.isChecked());
        activity.settings.setRecorderEnabled(activity.commentsSwitch.isChecked());
    }
}
