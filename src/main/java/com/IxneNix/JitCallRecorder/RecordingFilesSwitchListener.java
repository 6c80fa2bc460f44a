/*
 * Row click handler that flips the apply-on-Bluetooth checkbox and saves the new state.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RecordingFilesSwitchListener implements View.OnClickListener {

    final RecordingFilesOptionsActivity activity;

    RecordingFilesSwitchListener(RecordingFilesOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyOnBluetoothCheckBox.setChecked(!activity.applyOnBluetoothCheckBox.isChecked());
        // The box is read back after it is flipped, so the stored flag always matches what is
        // displayed.
        activity.settings.setApplyOnBluetooth(activity.applyOnBluetoothCheckBox.isChecked());
    }
}
