/*
 * Carries out the database export or import chosen in the file browser. It reads the selected path
 * from the EXTRA_PATH extra and asks the RecordingDatabase singleton to export or import. On
 * success it saves the path in the activity's settings. It then hands the localized result message
 * to a toast task run on the UI thread.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

import java.io.File;

class ActivityResultTask implements Runnable {

    final ImportAndExportActivity activity;
    final int requestCode;
    final int resultCode;
    final Intent data;
    /**
     * The toast tasks read this flag and the dialog: when the flag is true they return to sensor
     * orientation, and they always dismiss the dialog.
     */
    final boolean lockOrientation;
    final ProgressDialog dialog;

    ActivityResultTask(ImportAndExportActivity activity, int requestCode, int resultCode, Intent data, boolean lockOrientation, ProgressDialog dialog) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.lockOrientation = lockOrientation;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Request code 2 is the one ExportFolderClickListener uses, so this branch is the export.
        // Only a RESULT_OK result is handled; any other code or result returns without doing
        // anything.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String selectedFilePath = data.getStringExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH");
            boolean success = RecordingDatabase.getInstance().exportDatabase(selectedFilePath);
            if (success) {
                activity.settings.setExportPath(selectedFilePath);
            }
            final String resultMessage = success ? activity.getString(AppStringIds.export_succeeded) : activity.getString(AppStringIds.export_failed);
            activity.runOnUiThread(new ExportResultToastTask(this, resultMessage));
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String selectedFilePath = data.getStringExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH");
            boolean success = RecordingDatabase.getInstance().importDatabase(selectedFilePath);
            if (success) {
                // Import picks a file, so the saved import path is its parent folder. For example,
                // /sdcard/backup/calls.db saves /sdcard/backup, which ImportFileClickListener
                // accepts next time because it is a directory.
                String directory = new File(selectedFilePath).getParent();
                activity.settings.setImportPath(directory);
            }
            final String resultMessage = success ? activity.getString(AppStringIds.import_succeeded) : activity.getString(AppStringIds.import_failed);
            activity.runOnUiThread(new ImportResultToastTask(this, resultMessage));
        }
    }
}
