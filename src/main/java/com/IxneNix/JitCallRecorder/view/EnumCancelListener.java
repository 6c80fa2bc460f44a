/*
 * Cancel-button handler for the enum choice dialog that re-enables the row's enum layout, which
 * MixerEnumClickListener disables before it opens the dialog.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.DialogInterface;

class EnumCancelListener implements DialogInterface.OnClickListener {

    final MixerEnumClickListener owner;

    EnumCancelListener(MixerEnumClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.owner.enumLayout.setEnabled(true);
    }
}
