/*
 * Forwards a contact icon tap as the row's position and sub-row index to the fragment's
 * ProgressListener.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final RecordingListItemView itemView;

    PlayClickListener(RecordingListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.listener.onProgress(itemView.position, itemView.index);
    }
}
