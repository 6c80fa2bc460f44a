/*
 * Writes each toggle of the mixer warning's checkbox straight to the mixer-warning-dismissed
 * setting, before any dialog button is pressed.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.CompoundButton;

class RecordingOptionsMixerCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RecordingOptionsMixerListener owner;

    RecordingOptionsMixerCheckListener(RecordingOptionsMixerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.owner.activity.settings.setMixerWarningDismissed(isChecked);
    }
}
