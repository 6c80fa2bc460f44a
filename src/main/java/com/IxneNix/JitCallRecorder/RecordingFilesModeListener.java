/*
 * Handles a pick in the audio encoder list: it shows the label, stores the encoder value,
 * refreshes the dependent options, then closes the dialog.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.data.store.AudioEncoder;

import java.util.ArrayList;

class RecordingFilesModeListener implements DialogInterface.OnClickListener {

    final RecordingFilesOptionsActivity activity;
    final ArrayList items;

    RecordingFilesModeListener(RecordingFilesOptionsActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.audioEncoderSecondary.setText((CharSequence) items.get(which));
        // which indexes both items and AudioEncoder.values(), so the labels must follow the enum's
        // order.
        int audio_encoder_value = AudioEncoder.values()[which].getEncoderValue();
        activity.settings.setAudioEncoder(audio_encoder_value);
        // Runs after the new encoder is stored, so the visibility refresh sees the new choice.
        activity.updateOptionsVisibility();
        dialog.dismiss();
        activity.audioEncoderLayout.setEnabled(true);
    }
}
