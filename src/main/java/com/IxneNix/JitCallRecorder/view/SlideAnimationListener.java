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
        // Both animations share this listener, so they are told apart by identity.
        // The end of showAnimation starts the second half; only the end of the second half finishes the flip.
        if (animation == itemView.hideAnimation) {
            itemView.updateIcon(showTick);
            itemView.animating = false;
        } else if (animation == itemView.showAnimation) {
            itemView.contactIcon.clearAnimation();
            itemView.contactIcon.setAnimation(itemView.hideAnimation);
            itemView.contactIcon.startAnimation(itemView.hideAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
