/*
 * Click handler that flips the animate-icon checkbox and then saves the box's new state. Reading
 * the box back after setting it keeps the stored setting equal to what the box shows.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DisplaySettingsToggleListener implements View.OnClickListener {

    final DisplaySettingsActivity activity;

    DisplaySettingsToggleListener(DisplaySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animateIconCheckBox.setChecked(!activity.animateIconCheckBox.isChecked());
        activity.settings.setAnimateNotificationIconWhenRecording(activity.animateIconCheckBox.isChecked());
    }
}
