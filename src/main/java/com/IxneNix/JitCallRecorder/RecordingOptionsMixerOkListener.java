/*
 * OK handler of the mixer warning: stores whether to hide the warning, closes the dialog, then
 * opens the mixer editor. The dismiss listener writes the same value again when the dialog closes.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;

class RecordingOptionsMixerOkListener implements DialogInterface.OnClickListener {

    final RecordingOptionsMixerListener owner;
    final CheckBox checkBox;

    RecordingOptionsMixerOkListener(RecordingOptionsMixerListener owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.settings.setMixerWarningDismissed(checkBox.isChecked());
        dialog.dismiss();
        owner.activity.openMixerEditor();
    }
}
