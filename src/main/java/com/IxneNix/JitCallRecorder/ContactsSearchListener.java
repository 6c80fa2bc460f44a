/*
 * Turns search-box text changes into a new contacts query. Empty text becomes a null filter. When
 * the filter really changes, the listener stores it on the fragment, flags the change and restarts
 * loader 1 with the fragment as its callbacks.
 */
package com.IxneNix.JitCallRecorder;

import android.text.TextUtils;
import android.widget.SearchView;

class ContactsSearchListener implements SearchView.OnQueryTextListener {
	final ContactsListFragment fragment;

	ContactsSearchListener(ContactsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// Mapping "" to null lets the two checks below treat an empty box and no search as the
		// same filter.
		final String newFilter = !TextUtils.isEmpty(query) ? query : null;
		// Don't do anything if the filter hasn't actually changed.
		if (fragment.searchTerm == null && newFilter == null) {
			return true;
		}
		if (fragment.searchTerm != null && fragment.searchTerm.equals(newFilter)) {
			return true;
		}
		fragment.searchTerm = newFilter;
		// The flag is set before the restart, so the fragment can see that the new results come
		// from a changed query.
		fragment.searchQueryChanged = true;
		fragment.getLoaderManager()
				.restartLoader(1, null, fragment);
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Submitting does nothing extra, because results already update on every keystroke.
		return true;
	}

}
