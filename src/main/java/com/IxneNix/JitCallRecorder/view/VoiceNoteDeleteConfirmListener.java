/*
 * On OK, stops and resets the note's player and controls, then closes the dialog. It then reports
 * the file path through onStatusText and re-enables the delete button.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.DrawableIds;

class VoiceNoteDeleteConfirmListener implements DialogInterface.OnClickListener {
    final VoiceNoteDeleteClickListener deleteClick;

    VoiceNoteDeleteConfirmListener(VoiceNoteDeleteClickListener deleteClick) {
        this.deleteClick = deleteClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (deleteClick.view.player != null) {
            if (deleteClick.view.player.isPlaying())
                deleteClick.view.player.pause();

            // reset leaves the player idle; it needs preparePlayer before it can play again.
            deleteClick.view.player.reset();
            if (deleteClick.view.playButton != null)
                deleteClick.view.playButton.setImageResource(DrawableIds.ic_action_playback_play);
            deleteClick.view.handler.removeCallbacks(deleteClick.view.progressUpdater);
            deleteClick.view.seekBar.setProgress(0);
            deleteClick.view.seekBar.setMax(100);
            // The label shows zero and the bar sits at 0 of 100.
            deleteClick.view.durationText.setText("0:00");
        }

        dialog.dismiss();
        deleteClick.view.listener.onStatusText(deleteClick.view.filePath);
        deleteClick.view.deleteButton.setEnabled(true);
    }
}
