/*
 * Shows a ContactDetailFragment for the contact URI carried as the intent's data, filling the
 * whole content area, and offers Up navigation to the parent activity. The fragment is added only
 * when it is not already present, so a recreated activity keeps a single copy.
 */
package com.IxneNix.JitCallRecorder;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;

public class ContactDetailActivity extends FragmentActivity {
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        AppUtils.applyTitleFont(this);

        if (getIntent() != null) {
            if (VersionUtils.isActionBarSupported()) {
                getActionBar().setDisplayHomeAsUpEnabled(true);
            }

            Uri contactUri = getIntent().getData();

            // After recreation the fragment manager restores the fragment under this tag, so
            // adding it only when the tag is missing avoids stacking a second copy.
            if (getSupportFragmentManager().findFragmentByTag("ContactDetailActivity") == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(android.R.id.content,
                        ContactDetailFragment.newInstance(contactUri), "ContactDetailActivity");
                transaction.commit();
            }
        } else {
            // Without an intent there is no contact URI to show, so the activity closes at once.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes to the declared parent activity instead of just finishing this one.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onActivityStop in onStop, so BaseApplication sees each visible period of
        // this activity.
        BaseApplication.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.onActivityStop(this);
    }
}
