package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class CallRecordingToggleListener implements View.OnClickListener{

    final RecordingOptionsSettingsActivity activity2;

    CallRecordingToggleListener(RecordingOptionsSettingsActivity activity3){
        activity2 = activity3;
    }

    @Override
    public void onClick(View v) {
        // Toggles Bluetooth recording. The mic-over-Bluetooth row is enabled, clickable and
        // focusable only while this is on.
        activity2.bluetoothRecordingCheckBox.setChecked(!activity2.bluetoothRecordingCheckBox.isChecked());
        activity2.settings.setEnableBluetoothRecording(activity2.bluetoothRecordingCheckBox.isChecked());
        AppUtils.setEnabledRecursive(activity2.useMicBluetoothLayout, activity2.bluetoothRecordingCheckBox.isChecked());
        activity2.useMicBluetoothLayout.setClickable(activity2.bluetoothRecordingCheckBox.isChecked());
        activity2.useMicBluetoothLayout.setFocusable(activity2.bluetoothRecordingCheckBox.isChecked());
        // Turning it off also clears and saves the sub-option as false. Turning it on leaves the
        // sub-option as it is.
        if(!activity2.bluetoothRecordingCheckBox.isChecked()){
            activity2.useMicBluetoothCheckBox.setChecked(false);
            activity2.settings.setUseMicOnBluetoothRecording(false);
        }
    }
}
