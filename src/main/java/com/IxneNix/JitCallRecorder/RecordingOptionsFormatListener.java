/*
 * Handles a pick in the outgoing auto-recording mode list: it shows the label, sets the mode,
 * closes the dialog and re-enables the row.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.data.store.RecordingMode;

import java.util.ArrayList;

class RecordingOptionsFormatListener implements DialogInterface.OnClickListener {

    final RecordingOptionsSettingsActivity activity;
    final ArrayList items;

    RecordingOptionsFormatListener(RecordingOptionsSettingsActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.outgoingAutoRecordingModeText.setText((CharSequence) items.get(which));
        // which indexes both items and RecordingMode.values(), so the labels must follow the
        // enum's order; an index past the enum throws.
        activity.outgoingAutoRecordingMode.setMode(RecordingMode.values()[which]);
        dialog.dismiss();
        activity.outgoingAutoRecordingModeLayout.setEnabled(true);
    }
}
