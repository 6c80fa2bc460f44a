/*
 * On tap, hides the keyboard and shows the owner's voice recorder panel, hiding its comment input
 * and earlier notes.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class VoiceNoteListener implements View.OnClickListener{

    final CommentsOverlayView owner;

    VoiceNoteListener(CommentsOverlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hideKeyboard();
        owner.commentsInput.setVisibility(View.GONE);
        owner.previousComments.setVisibility(View.GONE);
        owner.voiceRecorderLayout.setVisibility(View.VISIBLE);
    }

}
