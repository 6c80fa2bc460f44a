/*
 * Handles a pick in the enum choice dialog by applying the chosen string to the row's mixer
 * control and closing the dialog.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.DialogInterface;

import java.util.ArrayList;

class EnumChoiceListener implements DialogInterface.OnClickListener {

    final MixerEnumClickListener owner;
    final ArrayList items;

    EnumChoiceListener(MixerEnumClickListener owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String selectedValue = (String) items.get(i);
        // The row's label changes only when setString reports success; the dialog closes and the
        // layout is re-enabled in both cases.
        if (owner.owner.option.setString(selectedValue))
            owner.owner.enumSecondary.setText(selectedValue);
        dialogInterface.dismiss();
        owner.owner.enumLayout.setEnabled(true);
    }
}
