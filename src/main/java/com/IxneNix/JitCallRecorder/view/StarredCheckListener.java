/*
 * Saves the star box's new state as the recording's favorite flag, doing nothing while no
 * recording is bound.
 */
package com.IxneNix.JitCallRecorder.view;

import android.widget.CompoundButton;

class StarredCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RecordingListItemView itemView;

    StarredCheckListener(RecordingListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean state) {
        if (itemView.recording != null) {
            itemView.recording.setFavorite(state);
            itemView.recording.save();
        }
    }
}
