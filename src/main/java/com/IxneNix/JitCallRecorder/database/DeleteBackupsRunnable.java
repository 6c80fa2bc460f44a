package com.IxneNix.JitCallRecorder.database;

import com.IxneNix.JitCallRecorder.service.Cloud.CloudManager;

import java.util.ArrayList;

/**
 * Deletes the cloud copies of the given recordings through CloudManager on whatever thread runs
 * this. The database field is not read here.
 */
class DeleteBackupsRunnable implements Runnable {

    final RecordingDatabase database;
    final ArrayList items;

    DeleteBackupsRunnable(RecordingDatabase database, ArrayList items) {
        this.database = database;
        this.items = items;
    }

    @Override
    public void run() {
        CloudManager.getInstance().deleteBackups(items);
    }
}
