/*
 * Icon click handler that reports the item's bound position to the fragment's LevelListener.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class RecordingContactClickListener implements View.OnClickListener {

    final RecordingContactItemView owner;

    RecordingContactClickListener(RecordingContactItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onLevelChanged(owner.position);
    }
}
