/*
 * Hosts RecordingContactsFragment in the content area, in blacklist or whitelist mode according to
 * a boolean intent extra, and shows a toast naming which list is being edited. The fragment is
 * added only when none is found by its tag, so recreating the activity does not stack a second
 * copy. A request 6 result is passed to that fragment: a successful result gives it the returned
 * JSON contact list, and any other result makes it rebuild its adapter.
 */
package com.IxneNix.JitCallRecorder;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;

public class RecordingContactsActivity extends FragmentActivity
{

    private AppSettings settings = new AppSettings();

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data)
    {
        if (requestCode == 6)
        {
            // The fragment is found by its container id; if none is attached, the result is
            // dropped.
            RecordingContactsFragment frag = (RecordingContactsFragment) this
                    .getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (frag != null)
            {
                if (resultCode == RESULT_OK)
                {
                    frag.setContacts(data.getStringArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_JSON_LIST"));
                }
                else
                {
                    frag.setupAdapter();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        AppUtils.applyTheme(this);

        super.onCreate(savedInstanceState);

        BaseApplication.initContext(this);
        AppUtils.doNothing(this);
        // Show the Up button in the action bar.
        if (VersionUtils.isHoneycombOrLater()) getActionBar().setDisplayHomeAsUpEnabled(true);

        // Defaults to whitelist mode when there is no intent or no extra.
        boolean isBlackList = false;
        if (this.getIntent() != null)
        {
            isBlackList = this.getIntent().getBooleanExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_BLACK_LIST",
                                                           false);
            if (isBlackList)
            {
                AppUtils.showStyledToast(this,
                                         this.getString(AppStringIds.contacts_to_ignore));
            }
            else
            {
                AppUtils.showStyledToast(this,
                                         this.getString(AppStringIds.contacts_to_record));
            }
        }

        // The same tag is used for the lookup and the add, so the check finds a fragment the
        // system restored after recreation.
        if (this.getSupportFragmentManager().findFragmentByTag("RecordingContactsActivity") == null)
        {
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, RecordingContactsFragment
                    .newInstance(isBlackList), "RecordingContactsActivity");
            ft.commit();
        }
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
