/*
 * Click handler that sets the comments switch to its current checked state, then saves that state
 * as the recorder-enabled setting.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class GeneralCheckListener implements View.OnClickListener {

    final GeneralSettingsActivity activity;

    GeneralCheckListener(GeneralSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commentsSwitch.setChecked(activity.commentsSwitch.isChecked());
        activity.settings.setRecorderEnabled(activity.commentsSwitch.isChecked());
    }
}
