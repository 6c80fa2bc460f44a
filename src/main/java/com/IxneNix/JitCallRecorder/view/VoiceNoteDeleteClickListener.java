/*
 * Asks for confirmation before deleting a voice note. The delete button is disabled while the
 * dialog is up; OK, Cancel and dismissal each re-enable it.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.AlertDialog;
import android.view.View;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class VoiceNoteDeleteClickListener implements View.OnClickListener {
    final com.IxneNix.JitCallRecorder.view.VoiceNoteListItemView view;

    VoiceNoteDeleteClickListener(VoiceNoteListItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Blocks a second tap from opening another dialog.
        view.deleteButton.setEnabled(false);
        String msg = StringFormatter.format(view.activity.getString(AppStringIds.delete_voice_note_confirmation));

        AlertDialog.Builder builder = new AlertDialog.Builder(view.activity);
        builder.setCancelable(true);
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);

        builder.setPositiveButton(android.R.string.ok,
                new VoiceNoteDeleteConfirmListener(this));

        builder.setNegativeButton(android.R.string.cancel,
                new CancelDialogListener(this));

        AlertDialog alert = builder.create();

        // Because the dialog is cancelable, this listener covers back presses and outside taps.
        alert.setOnDismissListener(new DeleteDismissListener(this));

        alert.show();
        // Applied after show, once the dialog's views exist.
        AppUtils.applyDialogFont(view.activity, alert);
    }
}
