package com.IxneNix.JitCallRecorder.view;

import android.view.View;

/**
 * The edit button only dismisses the overlay, the same as the swipe text.
 */
class EditClickListener2 implements View.OnClickListener {

    final ParticipantsOverlayView owner;

    EditClickListener2(ParticipantsOverlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismissOverlay();
    }
}
