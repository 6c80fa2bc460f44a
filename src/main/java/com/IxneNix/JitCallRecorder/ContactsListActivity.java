package com.IxneNix.JitCallRecorder;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

/**
 * Displays the contacts list and, on two-pane layouts, the contact details
 */
public class ContactsListActivity extends FragmentActivity implements
	ContactSelectionListener {

	private boolean isSearching = false;
	private boolean hasTwoPanes;
	private ContactDetailFragment detailFragment;

	@Override
	public void onContactSelected(Uri contactUri) {
		if (hasTwoPanes && detailFragment != null) {
			// If the screen is wide enough to show both the list and the detail pane
			// we can use the detail fragment to actually
			// show the contact details immediately.
			detailFragment.setSelectedUri(contactUri);
		}
		else {
			// If we shouldn't show details immediately, launch the detail activity.
			final Intent intent = new Intent(this, ContactDetailActivity.class);
			intent.setData(contactUri);
			startActivity(intent);
		}
	}

	@Override
	public void onCancel() {
		// Only the two-pane detail pane is cleared; a separate detail activity is not affected.
		if (hasTwoPanes && detailFragment != null) {
			detailFragment.setSelectedUri(null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and setContentView so that the inflated views
		// use it.
		AppUtils.applyTheme(this);

		super.onCreate(savedInstanceState);

		// set content view as 2 panes display
		setContentView(R.layout.contacts_main);
		AppUtils.doNothing(this);

		// Stores whether the current layout is two-pane.
		hasTwoPanes = getResources().getBoolean(
				R.bool.has_two_panes);

		// Gets intent from SearchManager when a search for a contact was requested
		if (Intent.ACTION_SEARCH.equals(getIntent().getAction())) {
			// Gets the search query from the extras Bundle in the intent
			String query = getIntent().getStringExtra(SearchManager.QUERY);
			// Obtains Fragment by its R-ID
			ContactsListFragment frag =
					(ContactsListFragment) getSupportFragmentManager().findFragmentById(R.id.contact_list);
			// This flag makes onSearchRequested refuse a new search while results are already
			// shown.
			isSearching = true;
			// applies query String to the list Fragment
			frag.setSearchQuery(query);
			// change the activity title
			setTitle(StringFormatter.format(getString(R.string.records_list_search_results_title), query));
		}

		// Doesn't do anything if there is no Fragment in this layout
		if (hasTwoPanes) {
			// The fragment is looked up only on two-pane layouts. Otherwise it stays null, and
			// contact selection starts ContactDetailActivity instead.
			detailFragment = (ContactDetailFragment)
					getSupportFragmentManager().findFragmentById(R.id.contact_detail);
		}
	}

	// handle search when in list mode
	@Override
	public boolean onSearchRequested() {
        // avoid search when in search mode
		return !isSearching && super.onSearchRequested();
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
