/*
 * Re-enables the voice note row's delete button whenever the delete dialog closes, including by
 * back press or outside tap.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.DialogInterface;

class DeleteDismissListener implements DialogInterface.OnDismissListener {
    final VoiceNoteDeleteClickListener deleteClick;

    DeleteDismissListener(VoiceNoteDeleteClickListener deleteClick) {
        this.deleteClick = deleteClick;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        deleteClick.view.deleteButton.setEnabled(true);

    }
}
