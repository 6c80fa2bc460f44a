/*
 * Yes handler of the call-sync confirmation: it saves whether to skip the prompt from the dialog's
 * checkbox, closes the dialog, then turns sync on in both the row checkbox and the settings.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;

class RecordingOptionsSyncYesListener implements DialogInterface.OnClickListener {

    final RecordingOptionsSyncListener owner;
    final CheckBox checkBox;

    RecordingOptionsSyncYesListener(RecordingOptionsSyncListener owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.settings.setCallStateSyncConfirmationDismissed(checkBox.isChecked());
        dialog.dismiss();
        owner.activity.callStateSyncCheckBox.setChecked(true);
        owner.activity.settings.setCallStateSyncOn(true);
    }
}
