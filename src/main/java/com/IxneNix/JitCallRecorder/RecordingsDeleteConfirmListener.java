/*
 * Dialog button handler that saves the checkbox state as the recording instructions dismissed flag
 * and closes the dialog, without reloading the recordings list.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;

class RecordingsDeleteConfirmListener implements DialogInterface.OnClickListener{

    final RecordingsListActivity activity;
    final CheckBox checkBox;

    RecordingsDeleteConfirmListener(RecordingsListActivity activity, CheckBox checkBox){
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.settings.setRecordingInstructionsDismissed(checkBox.isChecked());
        dialog.dismiss();
    }
}
