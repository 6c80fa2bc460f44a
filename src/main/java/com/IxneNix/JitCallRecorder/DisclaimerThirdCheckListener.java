/*
 * Flips its own disclaimer checkbox and sets the dialog's positive button enabled only when this
 * box and both other boxes are checked; there is no layout to enable.
 */
package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

/**
 * Row click handler for a checkbox without a nested layout.
 */
class DisclaimerThirdCheckListener implements View.OnClickListener{

    final RecordingsListActivity activity;
    final CheckBox checkBox;
    final AlertDialog dialog;
    final CheckBox checkBox1;
    final CheckBox checkBox2;

    DisclaimerThirdCheckListener(RecordingsListActivity activity, CheckBox checkBox, AlertDialog dialog, CheckBox checkBox1, CheckBox checkBox2){
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
    }

    @Override
    public void onClick(View v) {
        checkBox.setChecked(!checkBox.isChecked());
        // The button is re-evaluated on every click, so unchecking this box after all three were
        // checked disables it again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(checkBox1.isChecked() && checkBox2.isChecked() && checkBox.isChecked());
    }
}
