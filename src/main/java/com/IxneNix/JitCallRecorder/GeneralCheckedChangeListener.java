/*
 * Saves every checked-state change of its button as the recorder-enabled setting. It uses the
 * isChecked value passed in rather than reading the button.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.CompoundButton;

class GeneralCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final GeneralSettingsActivity activity;

    GeneralCheckedChangeListener(GeneralSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.settings.setRecorderEnabled(isChecked);
    }
}
