/*
 * Row click handler that flips the use-mic-on-Bluetooth checkbox and saves its new state; it does
 * not itself check whether Bluetooth recording is on.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class SubOptionToggleListener implements View.OnClickListener{

    final RecordingOptionsSettingsActivity activity;

    SubOptionToggleListener(RecordingOptionsSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.useMicBluetoothCheckBox.setChecked(!activity.useMicBluetoothCheckBox.isChecked());
        activity.settings.setUseMicOnBluetoothRecording(activity.useMicBluetoothCheckBox.isChecked());
    }
}
