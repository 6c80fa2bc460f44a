/*
 * Screen with an export row and an import row, each wired to its own click listener. When a
 * launched picker returns RESULT_OK with the export or import request code, the current
 * orientation is locked, a non-cancelable spinner titled "exporting" or "importing" is shown, and
 * an ActivityResultTask is built from the original result, the prior auto-rotate setting and the
 * dialog. A ThreadStartTask posted 500 ms later on a Handler starts that task. Any other result or
 * request code is ignored.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.CustomFontSpan;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;

public class ImportAndExportActivity extends Activity
{
    AppSettings settings = new AppSettings();

    private LinearLayout importLayout;
    private LinearLayout exportLayout;

    /**
     * Request codes that onActivityResult uses to pick the progress title and to pass on to the
     * task.
     */
    private final int REQUEST_IMPORT = 1;
    private final int REQUEST_EXPORT = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        ProgressDialog progressDlg = null;
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_EXPORT || requestCode == REQUEST_IMPORT)) {
            // Auto-rotate is read before the orientation is locked, so the task receives the
            // setting that was in effect.
            boolean allowRotation = AppUtils.isAutoRotateOn(this);
            AppUtils.lockCurrentOrientation(this);

            String progressTitle = requestCode == REQUEST_EXPORT ? getString(AppStringIds.exporting) : getString(AppStringIds.importing);

            Spannable spannableTitle = new SpannableString(progressTitle);
            // The span covers the whole title, from 0 to its length.
            spannableTitle.setSpan(new CustomFontSpan(this, "NotoSans-Regular.ttf"),
                    0, spannableTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            progressDlg = new ProgressDialog(this);
            // A non-cancelable dialog cannot be dismissed with back while the task runs; it is
            // handed to the task.
            progressDlg.setCancelable(false);
            progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDlg.setMessage(spannableTitle);
            progressDlg.show();

            ActivityResultTask task = new ActivityResultTask(this, requestCode, resultCode, data, allowRotation, progressDlg);
            // The Handler is created on the thread running onActivityResult and posts the starter
            // there after a 500 ms delay.
            new Handler().postDelayed(new ThreadStartTask(this, task), 500);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        AppUtils.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(Layouts.import_and_export_activity);
        BaseApplication.initContext(this);
        AppUtils.doNothing(this);

        if (VersionUtils.hasActionBar()) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AppUtils.setActionBarTitle(this, getResources().getString(AppStringIds.import_and_export_title));

        TextView tv = (TextView)findViewById(ResourceIds.exportView);
        AppUtils.setNotoSansFont(this, tv);
        exportLayout = (LinearLayout)findViewById(ResourceIds.exportLayout);
        exportLayout.setOnClickListener(new ExportFolderClickListener(this));

        TextView importView = (TextView)findViewById(ResourceIds.importView);
        AppUtils.setNotoSansFont(this, importView);
        importLayout = (LinearLayout)findViewById(ResourceIds.importLayout);
        importLayout.setOnClickListener(new ImportFileClickListener(this));
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        BaseApplication.onActivityStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        BaseApplication.onActivityStop(this);
    }
}
