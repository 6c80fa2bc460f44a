/*
 * Writes each toggle of the call-sync dialog's checkbox straight to the confirmation-dismissed
 * setting, before any button is pressed.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.CompoundButton;

class RecordingOptionsSyncCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RecordingOptionsSyncListener owner;

    RecordingOptionsSyncCheckListener(RecordingOptionsSyncListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.owner.activity.settings.setCallStateSyncConfirmationDismissed(isChecked);
    }
}
