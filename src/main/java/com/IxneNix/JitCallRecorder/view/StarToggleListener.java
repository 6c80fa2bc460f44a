/*
 * Flips the recording's favorite star when the date text is tapped. It updates the check box and
 * the recording, then saves.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class StarToggleListener implements View.OnClickListener {
    final RecordingListItemView itemView;

    StarToggleListener(RecordingListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.recording != null) {
            boolean nextValue = !itemView.starredBox.isChecked();
            // setChecked also fires StarredCheckListener, which writes and saves the same value.
            itemView.starredBox.setChecked(nextValue);
            itemView.recording.setFavorite(nextValue);
            itemView.recording.save();
        }
    }
}
