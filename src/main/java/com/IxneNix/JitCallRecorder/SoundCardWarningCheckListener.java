/*
 * Saves the sound card warning dismissed setting on each toggle of the warning's checkbox,
 * reaching the settings through the choice listener's activity.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.CompoundButton;

class SoundCardWarningCheckListener implements CompoundButton.OnCheckedChangeListener{

    final RecordingModeChoiceListener listener;

    SoundCardWarningCheckListener(RecordingModeChoiceListener listener){
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener.activity.settings.setSoundCardWarningDismissed(isChecked);
    }
}
