/*
 * Feeds the voice recorder view a random level from 0 to 159, re-posting itself every 50 ms while
 * the owner's recording flag stays true.
 */
package com.IxneNix.JitCallRecorder.view;

import java.util.Random;

class WaveformUpdater implements Runnable {

    final CommentsOverlayView owner;

    WaveformUpdater(CommentsOverlayView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        float r = new Random().nextInt(160);
        owner.voiceRecorderView.updateLevel(r);
        if (owner.recording) {
            owner.handler.postDelayed(this, 50);
        }
    }
}
