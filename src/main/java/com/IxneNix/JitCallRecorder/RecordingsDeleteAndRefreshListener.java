/*
 * Dialog button handler that stores the checkbox state as the recording instructions dismissed
 * flag, dismisses the dialog, and then reloads the recordings in the activity.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;

class RecordingsDeleteAndRefreshListener implements DialogInterface.OnClickListener{

    final RecordingsListActivity activity;
    final CheckBox checkBox;

    RecordingsDeleteAndRefreshListener(RecordingsListActivity activity, CheckBox checkBox){
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.settings.setRecordingInstructionsDismissed(checkBox.isChecked());
        dialog.dismiss();
        activity.refreshRecordings();
    }
}
