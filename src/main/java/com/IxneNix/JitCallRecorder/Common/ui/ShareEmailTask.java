/*
 * Runs on the UI thread after ShareFileTask has exported the logs. It builds an email intent with
 * the exported file attached and a subject stamped with the current time, then dismisses the
 * export dialog. Before that, it sets the orientation request to sensor when the export recorded
 * auto-rotate as on.
 */
package com.IxneNix.JitCallRecorder.Common.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.IxneNix.JitCallRecorder.AppStringIds;

import java.util.Date;

class ShareEmailTask implements Runnable {
    final ShareFileTask shareTask;
    final Uri fileUri;

    ShareEmailTask(ShareFileTask command, Uri fUri) {
        this.shareTask = command;
        this.fileUri = fUri;
    }

    public void run() {
        // Only when auto-rotate was on at export start; otherwise the pinned orientation is kept.
        if (shareTask.lockOrientation) {
            shareTask.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("message/rfc822");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
        String mainSubject = "Jit Call Recorder";
        if (AppUtils.isNotesApp()) {
            mainSubject = "Jit Call Notes";
        }
        // Day, month, hour and minute from the current time, joined by underscores, go in
        // parentheses after the app name.
        String subject = mainSubject + " (" + DateFormat.format("dd_MM_HH_mm", new Date()).toString() + ")";
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        try {
            shareTask.activity.startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(shareTask.activity.getApplicationContext(), shareTask.activity.getString(AppStringIds.missing_email_clients), Toast.LENGTH_SHORT).show();
        }

        // Runs whether or not a mail app opened, so the non-cancelable dialog never stays up.
        shareTask.progressDialog.dismiss();
    }
}
