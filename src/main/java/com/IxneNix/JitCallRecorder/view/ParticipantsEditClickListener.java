/*
 * Click handler for the set-contact image that closes the participants overlay through
 * dismissOverlay, which also records it as dismissed.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class ParticipantsEditClickListener implements View.OnClickListener {

    final ParticipantsOverlayView owner;

    ParticipantsEditClickListener(ParticipantsOverlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismissOverlay();
    }
}
