/*
 * No handler of the call-sync confirmation: it saves whether to skip the prompt next time and
 * closes the dialog, leaving the row checkbox and sync setting off.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;

class RecordingOptionsSyncNoListener implements DialogInterface.OnClickListener {

    final RecordingOptionsSyncListener owner;
    final CheckBox checkBox;

    RecordingOptionsSyncNoListener(RecordingOptionsSyncListener owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.settings.setCallStateSyncConfirmationDismissed(checkBox.isChecked());
        dialog.dismiss();
    }
}
