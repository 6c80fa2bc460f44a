/*
 * Opens a single-choice dialog listing the mixer control's enum options, with the current value
 * checked. The row's enum layout stays disabled while the dialog is up. The cancel, choice and
 * dismiss listeners each enable it again.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.AlertDialog;
import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.ArrayList;

class MixerEnumClickListener implements View.OnClickListener {

    final MixerRowView owner;

    MixerEnumClickListener(MixerRowView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Disabling the layout blocks a second dialog from opening before this one is closed.
        owner.enumLayout.setEnabled(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
        final ArrayList<String> names = owner.option.getEnumOptions();
        // indexOf returns -1 when the current value is not among the options, so no item starts
        // checked.
        int iterator = names.indexOf(owner.option.getEnumValue());
        String[] selections = new String[names.size()];
        selections = names.toArray(selections);
        builder.setTitle(owner.option.getName())
                .setSingleChoiceItems(selections, iterator, null)
                .setNegativeButton(owner.activity.getString(android.R.string.cancel), new EnumCancelListener(this));

        EnumChoiceAdapter adapter = new EnumChoiceAdapter(this, owner.activity, android.R.layout.simple_list_item_single_choice, names);
        // setAdapter replaces the null click listener given to setSingleChoiceItems, so
        // EnumChoiceListener handles picks, indexing the same names list the adapter shows.
        builder.setAdapter(adapter, new EnumChoiceListener(this, names));

        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new EnumDismissListener(this));
        dialog.show();
        // The font is applied after show, once the dialog's views exist.
        AppUtils.applyDialogFont(owner.activity, dialog);
    }
}
