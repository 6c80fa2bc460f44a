/*
 * Shows the comment input and hides the voice recorder and earlier notes when tapped, then has the
 * owner open the keyboard after a short delay.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class AddCommentListener implements View.OnClickListener{

    final CommentsOverlayView owner;

    AddCommentListener(CommentsOverlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.commentsInput.setVisibility(View.VISIBLE);
        owner.voiceRecorderLayout.setVisibility(View.GONE);
        owner.previousComments.setVisibility(View.GONE);
        owner.showKeyboardDelayed();
    }

}
