package com.IxneNix.JitCallRecorder;

import android.text.TextUtils;
import android.view.MenuItem;

/**
 * Hides the search item while the action view is open and resets the filter when it closes.
 */
class MixerSearchCollapseListener implements MenuItem.OnActionExpandListener {

	final MixerEditorActivity activity;
	
	MixerSearchCollapseListener(MixerEditorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {

		// Clear any item selection, as the filtered list is lost.
		if (!TextUtils.isEmpty(activity.query))
			activity.getListView().clearChoices();
		
		// Empty the search filter string.
		activity.query = null;
		// Tell the adapter to apply the filter
		activity.adapter.getFilter().filter("");
		// Show the menu item again
		activity.resetMenuItem.setVisible(true);
		
		// Returning true lets the collapse go ahead.
		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		// Hide the menu item
		activity.resetMenuItem.setVisible(false);
		// Returning true lets the expansion go ahead.
		return true;
	}

}
