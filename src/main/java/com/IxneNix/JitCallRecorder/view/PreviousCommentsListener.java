/*
 * On tap, hides the keyboard and shows the earlier notes text in place of the owner's comment
 * input and voice recorder panels.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class PreviousCommentsListener implements View.OnClickListener {
    final CommentsOverlayView owner;

    PreviousCommentsListener(CommentsOverlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideKeyboard();
        owner.commentsInput.setVisibility(View.GONE);
        owner.voiceRecorderLayout.setVisibility(View.GONE);
        owner.previousComments.setVisibility(View.VISIBLE);
    }

}
