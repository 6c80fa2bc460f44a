/*
 * Toggles voice note playback from the play button. When playing, it pauses, shows the play icon
 * and stops the progress ticks. Otherwise it calls startPlayback, which notifies the fragment,
 * starts the player, shows the pause icon and schedules ticks.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

import com.IxneNix.JitCallRecorder.DrawableIds;

class PlayPauseClickListener implements View.OnClickListener {
    final com.IxneNix.JitCallRecorder.view.VoiceNoteListItemView view;

    PlayPauseClickListener(com.IxneNix.JitCallRecorder.view.VoiceNoteListItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.player.isPlaying()) {
            if (view.player != null) {
                view.player.pause();
                view.playButton.setImageResource(DrawableIds.ic_action_playback_play); // set play button image
                // to stop timer
                view.handler.removeCallbacks(view.progressUpdater);
            }
        } else {
            // Resume playback
            if (view.player != null) {
                view.startPlayback();
            }
        }

    }
}
