package com.IxneNix.JitCallRecorder.database;

import java.util.ArrayList;

/**
 * Deletes the given recording files on whatever thread runs this.
 */
class DeleteFilesRunnable implements Runnable {

    final RecordingDatabase database;
    final ArrayList files;

    DeleteFilesRunnable(RecordingDatabase database, ArrayList files) {
        this.database = database;
        this.files = files;
    }

    @Override
    public void run() {
        database.deleteRecordingFiles(files);
    }
}
