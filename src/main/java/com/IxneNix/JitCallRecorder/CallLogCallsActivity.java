/*
 * Hosts a call log list fragment under an action bar with an up arrow. When the activity is
 * launched by a search intent, it passes the intent's "query" extra to that fragment and puts the
 * query into the screen title. While those search results are shown, further search requests are
 * refused. Start and stop are reported to BaseApplication.
 */
package com.IxneNix.JitCallRecorder;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

public class CallLogCallsActivity extends FragmentActivity implements RefreshCallback {
    private CallLogCallsFragment fragment;
    private boolean searchActive = false;

    /**
     * The fragment calls this through RefreshCallback from its clearSelection; here it has no
     * effect.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(Layouts.call_log_calls_activity);
        BaseApplication.initContext(this);
        AppUtils.doNothing(this);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        AppUtils.setActionBarTitle(this, getResources().getString(AppStringIds.add_note));
        AppUtils.setActionBarSubtitle(this, getResources().getString(AppStringIds.call_log_calls_subtitle));
        // The fragment is found in the layout inflated just above, so setContentView must run
        // first; the search branch calls into it right away.
        this.fragment = ((CallLogCallsFragment) getSupportFragmentManager().findFragmentById(ResourceIds.call_log_calls));
        if ("android.intent.action.SEARCH".equals(getIntent().getAction())) {
            String query = getIntent().getStringExtra("query");
            // Setting this flag makes onSearchRequested refuse later requests for the rest of this
            // activity's life.
            this.searchActive = true;
            this.fragment.setSearchQuery(query);
            setTitle(StringFormatter.format(getString(AppStringIds.records_list_search_results_title), query));
        }
    }

    @Override
    public boolean onSearchRequested() {
        // Short-circuits so the superclass is never asked while search results are shown, and
        // returns false in that case.
        return (!this.searchActive) && super.onSearchRequested();
    }

    @Override
    protected void onStart() {
        super.onStart();
        BaseApplication.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.onActivityStop(this);
    }
}
