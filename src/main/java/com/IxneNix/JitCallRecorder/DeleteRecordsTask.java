/*
 * Background work of a delete: resolves the selection lists to Recording objects, deletes them
 * through the shared RecordingDatabase instance, then posts DeleteFinishedRunnable to the UI
 * thread.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ProgressDialog;

import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

import java.util.ArrayList;

class DeleteRecordsTask implements Runnable {
    final DeleteConfirmListener confirm;
    final boolean fullVersion;
    final ProgressDialog progress;

    DeleteRecordsTask(final DeleteConfirmListener confirm, boolean fullVersion, final ProgressDialog progress) {
        this.confirm = confirm;
        this.fullVersion = fullVersion;
        this.progress = progress;
    }

    @Override
    public void run() {

        ArrayList<Recording> selectedRecords = confirm.callback.fragment.getSelectedRecordings(confirm.selected);
        RecordingDatabase.getInstance().deleteRecordings(selectedRecords);

        // Views and the progress dialog may only be touched on the UI thread, so the cleanup is
        // posted there instead of being done here.
        confirm.callback.fragment.getActivity().runOnUiThread(new DeleteFinishedRunnable(this));

    }


}
