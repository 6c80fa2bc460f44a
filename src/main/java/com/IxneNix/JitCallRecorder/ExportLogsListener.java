/*
 * Starts a log export from the settings screen: it records whether auto-rotate was on, locks the
 * orientation, shows a non-cancelable spinner with a Noto Sans message, then hands off to
 * ExportLogsRunnable. That runnable, wrapped in DelayedRunnable, runs on its own thread after a
 * short delay, and its UI-thread follow-up dismisses the spinner and restores orientation.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ProgressDialog;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.IxneNix.JitCallRecorder.Common.CustomFontSpan;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class ExportLogsListener implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    ExportLogsListener(CommentsSettingsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        boolean autoRotate = AppUtils.isAutoRotateOn(activity.activity);
        AppUtils.lockCurrentOrientation(activity);
        String content = activity.getString(AppStringIds.please_wait);
        SpannableString strSpannable = new SpannableString(content);
        strSpannable.setSpan(new CustomFontSpan(activity.activity, "NotoSans-Regular.ttf"), 0, strSpannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ProgressDialog progress = new ProgressDialog(activity.activity);
        progress.setCancelable(false);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setMessage(strSpannable);

        progress.show();
        ExportLogsRunnable run = new ExportLogsRunnable(this, autoRotate, progress);
        Handler handler = new Handler();
        // The Handler binds to this UI thread's looper; after 500 ms it only spawns the worker
        // thread.
        handler.postDelayed(new DelayedRunnable(this, run), 500);
    }
}
