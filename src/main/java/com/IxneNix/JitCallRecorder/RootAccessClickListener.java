/*
 * Handles a click that requests root access through RootShell. If root is granted, it locks the
 * orientation, shows a non-cancelable spinner and, 500 ms later, starts RootAccessTask on a new
 * thread. That task runs the mixer setup and then dismisses the spinner on the UI thread. If root
 * is refused, it shows a three-line explanation. The dialog's OK button starts
 * AppUtils.exportWithProgress and its cancel button just closes the dialog.
 */
package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import com.IxneNix.JitCallRecorder.Common.CustomFontSpan;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.Common.ui.RootShell;

class RootAccessClickListener implements View.OnClickListener {

    final GeneralSettingsActivity activity;

    RootAccessClickListener(GeneralSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (RootShell.requestRoot()) {
            // This is read before lockCurrentOrientation so it holds the auto-rotate state from
            // before locking. RootAccessDismissTask returns to sensor orientation only when it is
            // true.
            boolean rooted = AppUtils.isAutoRotateOn(activity.self);
            AppUtils.lockCurrentOrientation(activity);
            final String message = activity.getString(AppStringIds.please_wait);
            Spannable spannable = new SpannableString(message);
            // The span covers 0 to the message length, so the whole progress text uses the Noto
            // Sans font.
            spannable.setSpan(new CustomFontSpan(activity.self, "NotoSans-Regular.ttf"), 0, spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ProgressDialog dialog = new ProgressDialog(activity.self);
            // The spinner cannot be cancelled, so it stays until RootAccessDismissTask dismisses
            // it after the setup.
            dialog.setCancelable(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage(spannable);
            dialog.show();
            RootAccessTask task = new RootAccessTask(this, rooted, dialog);
            // Start the background work after a short delay so the progress dialog can show first
            new Handler().postDelayed(new RootAccessThreadTask(this, task), 500);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.self);
            builder.setCancelable(true);
            builder.setMessage(String.format("%s\n%s\n%s", activity.getString(AppStringIds.request_root_access_failed_message1),
                    activity.getString(AppStringIds.request_root_access_failed_message2),
                    activity.getString(AppStringIds.request_root_access_failed_message3)));
            builder.setInverseBackgroundForced(true);
            builder.setPositiveButton(android.R.string.ok, new RootDialogPositiveListener(this));
            builder.setNegativeButton(android.R.string.cancel, new RootDialogNegativeListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
            AppUtils.applyDialogFont(activity.self, dialog);
        }
    }
}
