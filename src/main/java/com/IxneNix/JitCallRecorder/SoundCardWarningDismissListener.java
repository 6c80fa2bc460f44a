package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;

class SoundCardWarningDismissListener implements DialogInterface.OnDismissListener{

    final RecordingModeChoiceListener listener;
    final CheckBox checkBox;

    SoundCardWarningDismissListener(RecordingModeChoiceListener listener2, CheckBox checkBox2){
        listener = listener2;
        checkBox = checkBox2;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Covers closing without OK, such as a back press, so the checkbox state is still saved.
        listener.activity.settings.setSoundCardWarningDismissed(checkBox.isChecked());
    }
}
