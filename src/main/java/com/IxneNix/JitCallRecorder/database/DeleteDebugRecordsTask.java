/*
 * Deletes all mock recordings off the main thread, then refreshes app state on it. doInBackground
 * reads the mock list only to log its size and then deletes every recordings row whose mock flag
 * equals 1. onPostExecute reloads RecordManager, runs the optional callback and shows a short
 * toast.
 */
package com.IxneNix.JitCallRecorder.database;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.Toast;

import com.IxneNix.JitCallRecorder.Common.ActionCallback;
import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.model.RecordManager;

import java.util.ArrayList;

class DeleteDebugRecordsTask extends AsyncTask<Void, Void, Void> {

    final RecordingDatabase database;
    final LogWrapper logger;
    final ActionCallback listener;

    DeleteDebugRecordsTask(RecordingDatabase database, LogWrapper logger, ActionCallback listener) {
        this.database = database;
        this.logger = logger;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ArrayList debugItems = database.getMockRecordings();
        logger.debug("deleteDebugRecords: " + debugItems.size() + " mock records found");
        SQLiteDatabase db = database.getWritableDatabase();
        // The flag is bound as the string "1"; delete returns the number of rows removed, which is
        // logged next.
        int rowsAffected = db.delete(RecordingDatabase.recordingsTable, RecordingDatabase.isMockRecordingColumn + " = ?", new String[]{Integer.toString(1)});
        logger.debug("deleteDebugRecords: " + rowsAffected  + " mock records deleted");
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        logger.debug("deleteDebugRecords finished, Refreshing data...");
        RecordManager.getInstance().refresh();
        logger.debug("deleteDebugRecords finished, Refreshing data finished, refreshing ui...");
        if (listener!= null) {
            listener.execute();
        }
        logger.debug("deleteDebugRecords finished, Refreshing UI finished");
        Toast.makeText(BaseApplication.getContext(), "Delete fake records" + " finished", Toast.LENGTH_SHORT).show();
    }
}
