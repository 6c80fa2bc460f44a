/*
 * Runs on any closing of the sound card warning and saves its checkbox state as the dismissed
 * setting, covering closings that skip the OK button.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;

class SoundCardWarningDismissListener implements DialogInterface.OnDismissListener{

    final RecordingModeChoiceListener listener;
    final CheckBox checkBox;

    SoundCardWarningDismissListener(RecordingModeChoiceListener listener, CheckBox checkBox){
        this.listener = listener;
        this.checkBox = checkBox;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.activity.settings.setSoundCardWarningDismissed(checkBox.isChecked());
    }
}
