/*
 * Runs however the mixer warning closes, including by OK, and stores the dialog checkbox state, so
 * the hide choice is saved even when no button is pressed.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;

class RecordingOptionsMixerDismissListener implements DialogInterface.OnDismissListener {

    final RecordingOptionsMixerListener owner;
    final CheckBox checkBox;

    RecordingOptionsMixerDismissListener(RecordingOptionsMixerListener owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.settings.setMixerWarningDismissed(checkBox.isChecked());
    }
}
