/*
 * Hosts ContactsDataSelectionFragment, which is declared in the layout, and configures it from
 * intent extras: the title, contacts already selected and contacts to exclude (each decoded from a
 * JSON string list), and whether a selection is required. When started with the SEARCH action, it
 * passes the query to the fragment, puts the query in the title and refuses further search
 * requests.
 */
package com.IxneNix.JitCallRecorder;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.VersionUtils;

import java.util.ArrayList;

public class ContactsDataSelectionActivity extends FragmentActivity implements RefreshListener {

    private ContactsDataSelectionFragment participantFragment;
    /**
     * Set only when the activity was started with the SEARCH action; onSearchRequested checks it.
     */
    private boolean isSearchMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(Layouts.contacts_data_selection_activity);
        BaseApplication.initContext(this);

        AppUtils.doNothing(this);

        if (VersionUtils.isActionBarSupported()) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent() != null) {
            AppUtils.setActionBarTitle(this, getIntent().getStringExtra("com.IxneNix.JitCallRecorder.EXTRA_TITLE"));
            // Each list is decoded from its own JSON string-list extra.
            ArrayList selectedItems = Contact.fromJsonStrings(
                    getIntent().getStringArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_JSON_LIST")
            );
            ArrayList excludeItems = Contact.fromJsonStrings(
                    getIntent().getStringArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_EXCLUDE_JSON_LIST")
            );

            // The fragment is declared in the layout, so it exists only after setContentView. The
            // layout must contain ResourceIds.participant_list.
            participantFragment = (ContactsDataSelectionFragment) getSupportFragmentManager().findFragmentById(ResourceIds.participant_list);
            participantFragment.setSelectedItems(selectedItems);
            participantFragment.setExcludedItems(excludeItems);
            // Defaults to false when the extra is absent.
            participantFragment.setSelectionMode(getIntent().getBooleanExtra("com.IxneNix.JitCallRecorder.EXTRA_ENSURE_SELECTION", false));
            if ("android.intent.action.SEARCH".equals(getIntent().getAction())) {
                String query = getIntent().getStringExtra("query");
                isSearchMode = true;
                participantFragment.setSearchQuery(query);
                // This title replaces the EXTRA_TITLE that was set above.
                setTitle(StringFormatter.format(getString(AppStringIds.records_list_search_results_title), query));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home only finishes this activity, which returns to whichever activity started it
                // rather than to a declared parent.
                finish();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSearchRequested() {
        // Returning false in search mode stops a new search from starting on top of the search
        // results.
        if(!isSearchMode) {
            return super.onSearchRequested();
        } else {
            return false;
        }
    }

    @Override
    public void onRefresh() {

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
