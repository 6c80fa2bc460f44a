/*
 * Handles a tap on a category row's delete button by asking for confirmation in an AlertDialog.
 * The button stays disabled while the dialog is up, and the dialog's OK, Cancel and dismiss
 * listeners each receive this listener so they can reach the row.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.AlertDialog;
import android.view.View;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class DeleteClickListener implements View.OnClickListener {
    final ManageCategoryItemView owner;

    DeleteClickListener(ManageCategoryItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Blocks repeat taps from opening a second dialog.
        owner.deleteButton.setEnabled(false);
        // The delete_with_args text is filled in with the category name.
        final String dialogTitle = StringFormatter.format(owner.context.getString(AppStringIds.delete_with_args), owner.category.getName());
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
        builder.setCancelable(true);
        builder.setMessage(dialogTitle);
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this));
        builder.setNegativeButton(android.R.string.cancel, new DismissEnableClickListener(this));
        AlertDialog alert = builder.create();
        alert.setOnDismissListener(new EnableOnDismissListener(this));
        alert.show();
        // Applied after show(), once the dialog's views exist.
        AppUtils.applyDialogFont(owner.context, alert);
    }
}
