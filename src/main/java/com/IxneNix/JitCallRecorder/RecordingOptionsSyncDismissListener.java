/*
 * Runs however the call-sync confirmation closes, by button or otherwise, and stores the dialog
 * checkbox state, so the skip choice is saved even without a button press.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;

class RecordingOptionsSyncDismissListener implements DialogInterface.OnDismissListener {

    final RecordingOptionsSyncListener owner;
    final CheckBox checkBox;

    RecordingOptionsSyncDismissListener(RecordingOptionsSyncListener owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.settings.setCallStateSyncConfirmationDismissed(checkBox.isChecked());
    }
}
