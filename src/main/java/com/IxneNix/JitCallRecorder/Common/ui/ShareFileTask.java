/*
 * Runs on a background thread and writes the log database out to a folder. It picks a folder named
 * by the app's SKU on external storage, or the stored recording folder when that one can't be
 * written. A non-empty path goes to ShareEmailTask on the UI thread. An empty path means nothing
 * was exported, so only the dialog and orientation are handled.
 */
package com.IxneNix.JitCallRecorder.Common.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LoggerDb;

import java.io.File;

final class ShareFileTask implements Runnable {
    final ProgressDialog progressDialog;
    final boolean lockOrientation;
    final Activity activity;

    ShareFileTask(final Activity activity, final boolean lockOrientation, final ProgressDialog pDialog) {
        this.activity = activity;
        this.lockOrientation = lockOrientation;
        this.progressDialog = pDialog;
    }

    public void run() {
        //first check if call recordings folder is available
        File callRecordingsFolder = new File(Environment.getExternalStorageDirectory(), BaseApplication.getInstance().getSku());
        // mkdir's result is ignored; the exists and canWrite checks below decide which folder is
        // used.
        callRecordingsFolder.mkdir();
        String folder = "";
        if (callRecordingsFolder.exists() && callRecordingsFolder.canWrite()) {
            folder = callRecordingsFolder.getAbsolutePath();
        } else {
            folder = AppUtils.prefs.getRecordingFolder(); //check preference saved folder
        }

        String logFilePath = LoggerDb.getInstance().exportLogs(folder);
        // An empty string is the export's failure signal; a null return would throw here.
        if (!logFilePath.equals("")) {
            File logFile = new File(logFilePath);
            final Uri logFileUri = Uri.fromFile(logFile);

            activity.runOnUiThread(new ShareEmailTask(this, logFileUri));
        } else {
            // Dialog and orientation calls must run on the UI thread, which is why the work is
            // posted from this background thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (lockOrientation) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            });
        }
    }

}
