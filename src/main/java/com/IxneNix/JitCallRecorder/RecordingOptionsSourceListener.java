/*
 * Handles a pick in the microphone source list: it shows the label, stores the source, closes the
 * dialog and re-enables the row.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.data.store.AudioUsage;

import java.util.ArrayList;

class RecordingOptionsSourceListener implements DialogInterface.OnClickListener {

    final RecordingOptionsSettingsActivity activity;
    final ArrayList items;

    RecordingOptionsSourceListener(RecordingOptionsSettingsActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.microphoneSourceText.setText((CharSequence) items.get(which));
        // which indexes both items and AudioUsage.values(), so the labels must follow the enum's
        // order.
        activity.settings.setMicrophoneSource(AudioUsage.values()[which]);
        dialog.dismiss();
        activity.microphoneSourceLayout.setEnabled(true);
    }
}
