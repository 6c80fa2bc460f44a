/*
 * Resets the fragment's search state when the search action view collapses, then reloads the list
 * by restarting loader 1 with the fragment as its callbacks.
 */
package com.IxneNix.JitCallRecorder;

import android.text.TextUtils;
import android.view.MenuItem;

/**
 * Collapsing the search view drops the filter and reloads the full contact list.
 */
class SearchExpandListener implements MenuItem.OnActionExpandListener {
	final ContactsDataSelectionFragment fragment;

	SearchExpandListener(ContactsDataSelectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		// The selection is cleared only when a non-empty filter was active, so closing a search
		// that was never typed into keeps the current picks.
		if (!TextUtils.isEmpty(fragment.searchQuery)) {
			fragment.clearSelection();
		}
		fragment.searchQuery = null;
		// searchQuery must be nulled before the restart so that the reload runs without the
		// filter.
		fragment.getLoaderManager().restartLoader(1, null, fragment);
		// Returning true lets the collapse go ahead.
		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		// Returning true lets the search view expand.
		return true;
	}
}
