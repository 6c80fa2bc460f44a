package com.IxneNix.JitCallRecorder;

import android.view.View;

class SubOptionToggleListener implements View.OnClickListener{

    final RecordingOptionsSettingsActivity activity2;

    SubOptionToggleListener(RecordingOptionsSettingsActivity activity3){
        activity2 = activity3;
    }

    @Override
    public void onClick(View v) {
        // Flips and saves the mic-over-Bluetooth option. CallRecordingToggleListener disables this
        // row while Bluetooth recording is off.
        activity2.useMicBluetoothCheckBox.setChecked(!activity2.useMicBluetoothCheckBox.isChecked());
        activity2.settings.setUseMicOnBluetoothRecording(activity2.useMicBluetoothCheckBox.isChecked());
    }
}
