/*
 * Row click handler for one of three disclaimer checkboxes: it flips its own box, enables its
 * nested layout when the box becomes checked, and recomputes the dialog's positive button from all
 * three boxes.
 */
package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class DisclaimerFirstCheckListener implements View.OnClickListener{

    final RecordingsListActivity activity;
    /**
     * The box this row toggles; checkBox1 and checkBox2 are the other two boxes that must also be
     * checked.
     */
    final CheckBox checkBox;
    final LinearLayout layout;
    final AlertDialog dialog;
    final CheckBox checkBox1;
    final CheckBox checkBox2;

    DisclaimerFirstCheckListener(RecordingsListActivity activity, CheckBox checkBox, LinearLayout layout, AlertDialog dialog, CheckBox checkBox1, CheckBox checkBox2){
        this.activity = activity;
        this.checkBox = checkBox;
        this.layout = layout;
        this.dialog = dialog;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
    }

    @Override
    public void onClick(View v) {
        checkBox.setChecked(!checkBox.isChecked());
        // Unchecking does not disable the layout again; once enabled here it stays enabled.
        if(checkBox.isChecked())
            AppUtils.setEnabledRecursive(layout, true);
        // positive button only when all three boxes are checked
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(checkBox.isChecked() && checkBox1.isChecked() && checkBox2.isChecked());
    }
}
