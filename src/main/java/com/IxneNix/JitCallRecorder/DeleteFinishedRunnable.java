/*
 * Runs on the UI thread after a deletion: it may return orientation to the sensor, then refreshes
 * the list, dismisses the spinner and shows the empty view when no rows remain.
 */
package com.IxneNix.JitCallRecorder;

import android.content.pm.ActivityInfo;
import android.view.View;

class DeleteFinishedRunnable implements Runnable {
    final DeleteRecordsTask task;

    DeleteFinishedRunnable(DeleteRecordsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // fullVersion carries the auto-rotate flag passed in by DeleteConfirmListener; when it is
        // false the orientation pinned there stays locked.
        if (task.fullVersion) {
            task.confirm.callback.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR); // Back to auto
        }
        task.confirm.callback.fragment.adapter.notifyDataSetChanged();
        task.progress.dismiss();
        if (task.confirm.callback.fragment.listView.getCount() == 0) {
            task.confirm.callback.fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

}
