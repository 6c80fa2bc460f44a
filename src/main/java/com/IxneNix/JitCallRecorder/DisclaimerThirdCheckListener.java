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

    DisclaimerThirdCheckListener(RecordingsListActivity activity2, CheckBox checkBox3, AlertDialog alertDialog, CheckBox checkBox4, CheckBox checkBox5){
        activity = activity2;
        checkBox = checkBox3;
        dialog = alertDialog;
        checkBox1 = checkBox4;
        checkBox2 = checkBox5;
    }

    @Override
    public void onClick(View v) {
        checkBox.setChecked(!checkBox.isChecked());
        // The positive button is enabled only when all three boxes are checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(checkBox1.isChecked() && checkBox2.isChecked() && checkBox.isChecked());
    }
}
