/*
 * Closes the delete dialog on Cancel and re-enables the voice note row's delete button, which was
 * disabled when the dialog opened.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final VoiceNoteDeleteClickListener deleteClick;

    CancelDialogListener(VoiceNoteDeleteClickListener deleteClick) {
        this.deleteClick = deleteClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        deleteClick.view.deleteButton.setEnabled(true);

    }
}
