/*
 * Dismiss listener for the enum choice dialog that re-enables the row's enum layout whenever the
 * dialog closes, by any route.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.DialogInterface;

class EnumDismissListener implements DialogInterface.OnDismissListener {

    final MixerEnumClickListener owner;

    EnumDismissListener(MixerEnumClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        owner.owner.enumLayout.setEnabled(true);
    }
}
