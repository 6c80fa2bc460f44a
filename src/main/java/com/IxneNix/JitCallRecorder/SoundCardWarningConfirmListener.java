/*
 * OK handler for the sound card warning: saves the checkbox state as the dismissed setting and
 * then closes the dialog, which also fires SoundCardWarningDismissListener and saves the same
 * value again.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;

class SoundCardWarningConfirmListener implements DialogInterface.OnClickListener{

    final RecordingModeChoiceListener listener;
    final CheckBox checkBox;

    SoundCardWarningConfirmListener(RecordingModeChoiceListener listener, CheckBox checkBox){
        this.listener = listener;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.settings.setSoundCardWarningDismissed(checkBox.isChecked());
        dialog.dismiss();
    }
}
