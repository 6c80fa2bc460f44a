/*
 * Shows one log entry. It reads the message, date, tag and severity extras and adds a
 * LogDetailFragment built from them under the tag "LogDetailActivity", unless a fragment with that
 * tag already exists, as it does after the activity is recreated. Without an intent the activity
 * finishes at once. The home button navigates up within the same task.
 */
package com.IxneNix.JitCallRecorder;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;

public class LogDetailActivity extends android.support.v4.app.FragmentActivity
{
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        AppUtils.applyTheme(this);

        super.onCreate(savedInstanceState);
        AppUtils.doNothing(this);

        if (getIntent() != null) {
            if (VersionUtils.hasActionBar()) {
                getActionBar().setDisplayHomeAsUpEnabled(true);
            }

            // Keys must match those LogListActivity writes; a missing extra comes back as null and
            // is passed on as-is.
            String message = getIntent().getStringExtra("com.IxneNix.JitCallRecorder.EXTRA_MESSAGE");
            String date = getIntent().getStringExtra("com.IxneNix.JitCallRecorder.EXTRA_DATE");
            String tag = getIntent().getStringExtra("com.IxneNix.JitCallRecorder.EXTRA_TAG");
            String severity = getIntent().getStringExtra("com.IxneNix.JitCallRecorder.EXTRA_SEVERITY");

            // The tag lookup prevents a second fragment being added when the fragment manager has
            // already restored one.
            if (getSupportFragmentManager().findFragmentByTag("LogDetailActivity") == null) {
                android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                LogDetailFragment logDetailFragment = LogDetailFragment.newInstance(message, date, tag, severity);

                ft.add(android.R.id.content, logDetailFragment, "LogDetailActivity");
                ft.commit();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
