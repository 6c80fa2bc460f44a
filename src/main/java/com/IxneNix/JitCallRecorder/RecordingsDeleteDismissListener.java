/*
 * Dismiss handler that saves the checkbox state as the recording instructions dismissed flag
 * whenever the dialog closes, so a back press or outside tap still keeps the choice.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;

class RecordingsDeleteDismissListener implements DialogInterface.OnDismissListener{

    final RecordingsListActivity activity;
    final CheckBox checkBox;

    RecordingsDeleteDismissListener(RecordingsListActivity activity, CheckBox checkBox){
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.settings.setRecordingInstructionsDismissed(checkBox.isChecked());
    }
}
