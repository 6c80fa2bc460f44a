/*
 * Handles OK in the delete dialog: closes the dialog, passes the row's category to the host's
 * onItemAdded callback, and turns the delete button back on.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    DeleteConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Reaches through owner.owner to the ManageCategoryItemView for its listener and category.
        owner.owner.listener.onItemAdded(owner.owner.category);
        owner.owner.deleteButton.setEnabled(true);
    }
}
