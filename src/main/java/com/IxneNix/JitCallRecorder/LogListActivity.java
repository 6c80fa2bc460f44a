/*
 * Hosts the LogListFragment declared in its layout and acts as that list's LogRecordListener.
 * onLogRecord formats the entry's date and opens LogDetailActivity with the four extras that
 * activity reads. A RESULT_OK result for request code 16 locks the orientation, shows a
 * non-cancelable "importing" spinner, and posts a LogListThreadStarter that starts a LogListLoader
 * 500 ms later.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;

import com.IxneNix.JitCallRecorder.Common.CustomFontSpan;
import com.IxneNix.JitCallRecorder.Common.logging.Severity;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.DateFormatter;

import java.util.Date;

public class LogListActivity extends android.support.v4.app.FragmentActivity implements LogRecordListener
{
    LogListFragment logListFragment;

    /**
     * Turns one log entry into extras for LogDetailActivity; severity is sent as its toString()
     * value, so a null severity throws NullPointerException here.
     */
    @Override
    public void onLogRecord(Date date, String tag, Severity severity, String message)
    {
        DateFormatter dateFormatter = DateFormatter.getInstance(this);
        String dateStr = dateFormatter.formatTimeMillis(date);

        Intent intent = new Intent(this, LogDetailActivity.class);
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_MESSAGE", message);
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_DATE", dateStr);
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_TAG", tag);
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_SEVERITY", severity.toString());

        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        ProgressDialog progressDlg = null;
        if (resultCode == Activity.RESULT_OK && requestCode == 16) {
            // Auto-rotate is read before the orientation is locked, so the loader receives the
            // setting that was in effect.
            boolean allowRotation = AppUtils.isAutoRotateOn(this);
            AppUtils.lockCurrentOrientation(this);

            String progressTitle = getString(AppStringIds.importing);

            Spannable spannableTitle = new SpannableString(progressTitle);
            spannableTitle.setSpan(new CustomFontSpan(this, "NotoSans-Regular.ttf"),
                    0, spannableTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            progressDlg = new ProgressDialog(this);
            progressDlg.setCancelable(false);
            progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDlg.setMessage(spannableTitle);
            progressDlg.show();

            LogListLoader task = new LogListLoader(this, data, allowRotation, progressDlg);
            // Posted on the current thread's Handler after a 500 ms delay, with the dialog and the
            // original result data passed to the loader.
            new Handler().postDelayed(new LogListThreadStarter(this, task), 500);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        AppUtils.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(Layouts.log_list_activity);
        AppUtils.doNothing(this);

        // The fragment comes from the layout inflated by setContentView, so it can be looked up by
        // id right after that call.
        logListFragment = (LogListFragment)getSupportFragmentManager().findFragmentById(ResourceIds.log_list);
    }
}
