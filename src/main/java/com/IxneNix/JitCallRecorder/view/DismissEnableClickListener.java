/*
 * Dialog button handler that closes the dialog and then re-enables the delete button, which it
 * reaches through the owner's own owner.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.DialogInterface;

class DismissEnableClickListener implements DialogInterface.OnClickListener {

    final DeleteClickListener owner;

    DismissEnableClickListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        owner.owner.deleteButton.setEnabled(true);
    }
}
