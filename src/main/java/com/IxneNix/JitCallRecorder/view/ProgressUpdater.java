/*
 * Refreshes a voice note row's progress and reposts itself every 100 ms on the row's handler until
 * removeCallbacks cancels it. If updateProgress throws, the repost is skipped and the chain ends.
 */
package com.IxneNix.JitCallRecorder.view;

class ProgressUpdater implements Runnable {
    final com.IxneNix.JitCallRecorder.view.VoiceNoteListItemView view;

    ProgressUpdater(VoiceNoteListItemView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            view.updateProgress();
            view.handler.postDelayed(this, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
