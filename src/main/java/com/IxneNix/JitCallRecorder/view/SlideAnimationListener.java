package com.IxneNix.JitCallRecorder.view;

import android.view.animation.Animation;

/**
 * Chains the two halves of the icon flip and swaps the icon only when the second half ends.
 */
class SlideAnimationListener implements Animation.AnimationListener {
    final RecordingListItemView itemView;
    final boolean showTick;

    SlideAnimationListener(RecordingListItemView itemView, boolean showTick) {
        this.itemView = itemView;
        this.showTick = showTick;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the end of the second half finishes the flip; the end of showAnimation is ignored.
        if (animation == itemView.hideAnimation) {
            itemView.updateIcon(showTick);
            itemView.animating = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Both animations share this listener, so they are told apart by identity.
        if (animation == itemView.showAnimation) {
            itemView.contactIcon.clearAnimation();
            itemView.contactIcon.setAnimation(itemView.hideAnimation);
            itemView.contactIcon.startAnimation(itemView.hideAnimation);
        }
    }
}
