/*
 * Turns each change of search text into a restart of the fragment's contacts loader, keeping the
 * active filter in the fragment's searchQuery field.
 */
package com.IxneNix.JitCallRecorder;

import android.text.TextUtils;
import android.widget.SearchView;

/**
 * Reloads the contacts through the filter URI whenever the search text changes.
 */
class SearchQueryTextListener implements SearchView.OnQueryTextListener {
	final ContactsDataSelectionFragment fragment;

	SearchQueryTextListener(ContactsDataSelectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// Empty text becomes null, so clearing the search counts as "no filter".
		final String newFilter = !TextUtils.isEmpty(query) ? query : null;
		// Reloads only when the filter really changed.
		if (fragment.searchQuery == null && newFilter == null) {
			return true;
		}
		if (fragment.searchQuery != null && fragment.searchQuery.equals(newFilter)) {
			return true;
		}
		fragment.searchQuery = newFilter;
		fragment.getLoaderManager().restartLoader(1, null, fragment);
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Submit needs no work, since each edit already reloaded.
		return true;
	}
}
