/*
 * Long-click listener that hands the decision to the overlay's onLongPress, whose return value
 * decides whether the long click is consumed.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class OverlayLongClickListener implements View.OnLongClickListener {

    final FloatingOverlayView owner;

    OverlayLongClickListener(FloatingOverlayView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        return owner.onLongPress();
    }
}
