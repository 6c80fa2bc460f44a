/*
 * Click handler for the swipe text that closes the participants overlay through dismissOverlay.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class SwipeClickListener implements View.OnClickListener {

    final ParticipantsOverlayView owner;

    SwipeClickListener(ParticipantsOverlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismissOverlay();
    }
}
