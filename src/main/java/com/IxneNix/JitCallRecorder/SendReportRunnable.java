/*
 * Runs on the UI thread after a log archive is written: it restores sensor rotation if auto-rotate
 * was on, offers the archive through an email send intent, and closes the progress spinner.
 */
package com.IxneNix.JitCallRecorder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.widget.Toast;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;

class SendReportRunnable implements Runnable
{
    final ExportLogsRunnable exportRunnable;
    final Uri uri;

    SendReportRunnable(ExportLogsRunnable exportRunnable, Uri uri)
    {
        this.exportRunnable = exportRunnable;
        this.uri = uri;
    }

    @Override
    public void run()
    {
        if (exportRunnable.autoRotate)
        {
            exportRunnable.listener.activity.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type asks for apps that handle email messages.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"reports@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, BaseApplication.getAppTag() + " - Debug Report");
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

        try
        {
            exportRunnable.listener.activity.startActivity(emailIntent);
        }
        catch (ActivityNotFoundException ex)
        {
            // With no email app, startActivity throws ActivityNotFoundException; a short toast is
            // shown instead, and the spinner is still closed below.
            Toast.makeText(exportRunnable.listener.activity.getApplicationContext(),
                    "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }

        exportRunnable.progressDialog.dismiss();
    }
}
