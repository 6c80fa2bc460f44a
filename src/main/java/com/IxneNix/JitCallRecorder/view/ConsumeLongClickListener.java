/*
 * Long-click listener that always reports the event as consumed and does nothing else, so no
 * further long-click handling runs.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {

    final CallNotesOverlay owner;

    ConsumeLongClickListener(CallNotesOverlay owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
