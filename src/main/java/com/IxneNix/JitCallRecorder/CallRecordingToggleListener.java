/*
 * Row click handler for the Bluetooth recording option: flips its checkbox, saves the new state,
 * and makes the use-mic-on-Bluetooth row enabled, clickable and focusable only while the option is
 * checked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class CallRecordingToggleListener implements View.OnClickListener{

    final RecordingOptionsSettingsActivity activity;

    CallRecordingToggleListener(RecordingOptionsSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bluetoothRecordingCheckBox.setChecked(!activity.bluetoothRecordingCheckBox.isChecked());
        activity.settings.setEnableBluetoothRecording(activity.bluetoothRecordingCheckBox.isChecked());
        AppUtils.setEnabledRecursive(activity.useMicBluetoothLayout, activity.bluetoothRecordingCheckBox.isChecked());
        activity.useMicBluetoothLayout.setClickable(activity.bluetoothRecordingCheckBox.isChecked());
        activity.useMicBluetoothLayout.setFocusable(activity.bluetoothRecordingCheckBox.isChecked());
        // Turning Bluetooth recording off also unchecks the dependent mic option and saves it as
        // false, so it is not left on while its row is disabled; turning it on leaves the mic
        // option as it was.
        if(!activity.bluetoothRecordingCheckBox.isChecked()){
            activity.useMicBluetoothCheckBox.setChecked(false);
            activity.settings.setUseMicOnBluetoothRecording(false);
        }
    }
}
