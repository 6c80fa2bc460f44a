/*
 * Runs on every dismissal of the dialog, however it is closed, and turns the delete button reached
 * through the owner chain back on.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.DialogInterface;

class EnableOnDismissListener implements DialogInterface.OnDismissListener {

    final DeleteClickListener owner;

    EnableOnDismissListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        owner.owner.deleteButton.setEnabled(true);
    }
}
