package com.IxneNix.JitCallRecorder;

import android.text.TextUtils;
import android.widget.SearchView;

class MixerQueryTextListener implements SearchView.OnQueryTextListener {

	final MixerEditorActivity activity;
	
	MixerQueryTextListener(MixerEditorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onQueryTextChange(String newText) {
		// Empty text counts as no filter, so a cleared box and a null query are treated alike.
		String filter = !TextUtils.isEmpty(newText) ? newText : null;
		// no filter before and none now: just show the menu item again
		if ((activity.query == null) && (filter == null)) {
			activity.resetMenuItem.setVisible(true);
		}
		// only apply a filter that differs from the current one
		else if ((activity.query == null) || (!activity.query.equals(filter))) {
			activity.resetMenuItem.setVisible(false);
			activity.query = filter;
			activity.filterChanged = true;
			// also tell the adapter to apply the filter
			activity.adapter.getFilter().filter(newText);
		}
		// Returning true marks the change as handled.
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return true;
	}

}
