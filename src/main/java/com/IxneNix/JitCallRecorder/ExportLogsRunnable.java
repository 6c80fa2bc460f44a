/*
 * Background half of the log export: it picks a writable folder, asks LoggerDb to write the logs
 * archive there, then returns to the UI thread. With an archive it hands the file URI to
 * SendReportRunnable; without one it only restores orientation and closes the spinner.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LoggerDb;

import java.io.File;

class ExportLogsRunnable implements Runnable
{
    final boolean autoRotate;
    final ProgressDialog progressDialog;
    final ExportLogsListener listener;

    ExportLogsRunnable(ExportLogsListener listener, boolean autoRotate, ProgressDialog progressDialog)
    {
        this.listener = listener;
        this.autoRotate = autoRotate;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run()
    {
        File dir;
        dir = new File(Environment.getExternalStorageDirectory(), BaseApplication.getInstance().getSku());
        // mkdir fails quietly if the folder exists or cannot be made; the next line checks the
        // folder's state rather than this return value.
        dir.mkdir();

        String path = dir.exists() && dir.canWrite() ? dir.getAbsolutePath() : listener.activity.settings.getRecordingFolder();

        String zipName = LoggerDb.getInstance().exportLogs(path);
        // An empty name from exportLogs is taken as no archive, so no report is sent.
        if( ! zipName.equals(""))
        {
            File logFile = new File(zipName);
            final Uri uri = Uri.fromFile(logFile);
            listener.activity.activity.runOnUiThread(new SendReportRunnable(this, uri));
        }
        else
        {
            listener.activity.activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    if (autoRotate)
                        listener.activity.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    progressDialog.dismiss();
                }
            });
        }
    }
}
