package com.IxneNix.JitCallRecorder;

import android.text.TextUtils;
import android.view.MenuItem;

class SearchCollapseListener implements MenuItem.OnActionExpandListener {
	final ContactsListFragment fragment;

	SearchCollapseListener(ContactsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		// Empty the search filter when the action view is collapsed.
		if (!TextUtils.isEmpty(fragment.searchTerm)) {
			fragment.clearSelection();
		}
		// The term is reset even when it was already empty, and the loader is always restarted.
		fragment.searchTerm = null;
		// Restart the loader with an empty filter.
		fragment.getLoaderManager().restartLoader(1, null,
				fragment);
		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		return true;
	}
}
