package com.IxneNix.JitCallRecorder.view;

import android.view.animation.Animation;

/**
 * Drives the two-part icon flip. hide carries the animate flag: true ends on the tick, and false
 * ends on the contact photo.
 */
class ImageAnimationListener implements Animation.AnimationListener {

    final RecordingContactItemView owner;
    final boolean hide;

    ImageAnimationListener(RecordingContactItemView owner, boolean hide) {
        this.owner = owner;
        this.hide = hide;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The end of the first half starts the second; only the end of the second half sets the
        // icon and clears animating.
        if (animation == owner.fromMiddleAnim) {
            owner.updateIcon(hide);
            owner.animating = false;
        } else if (animation == owner.toMiddleAnim) {
            owner.iconView.clearAnimation();
            owner.iconView.setAnimation(owner.fromMiddleAnim);
            owner.iconView.startAnimation(owner.fromMiddleAnim);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
