/*
 * Pauses the fragment's image loader while the contact list is flinging and resumes it in every
 * other scroll state, so photo decoding does not compete with fast scrolling.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.AbsListView;

class ContactsScrollListener implements AbsListView.OnScrollListener {
	final ContactsListFragment fragment;

	ContactsScrollListener(ContactsListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Scroll positions are not used; only changes in scroll state matter here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Pause image loading while the list is flinging.
		
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			fragment.imageLoader.setPauseWork(true);
		} else {
			fragment.imageLoader.setPauseWork(false);
		}
	}
}
