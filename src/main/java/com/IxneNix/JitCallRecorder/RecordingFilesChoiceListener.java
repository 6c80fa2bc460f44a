/*
 * Handles a pick in the output format list: it shows the chosen label, stores the matching format,
 * closes the dialog and re-enables the row.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.data.store.OutputFormat;

import java.util.ArrayList;

class RecordingFilesChoiceListener implements DialogInterface.OnClickListener {

    final RecordingFilesOptionsActivity activity;
    final ArrayList items;

    RecordingFilesChoiceListener(RecordingFilesOptionsActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.outputFormatSecondary.setText((CharSequence) items.get(which));
        // which indexes both items and OutputFormat.values(), so the labels must follow the enum's
        // order; index 1 stores the second constant's getValue().
        activity.settings.setOutputFormat(OutputFormat.values()[which].getValue());
        dialog.dismiss();
        activity.outputFormatLayout.setEnabled(true);
    }
}
