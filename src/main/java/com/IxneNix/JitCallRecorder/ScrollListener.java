/*
 * Pauses the photo loader shared through ContactsSelectionAdapter while the list flings, and lets
 * it resume on any other scroll state.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.AbsListView;

/**
 * Pauses the contact photo loading while the list is flinging.
 */
class ScrollListener implements AbsListView.OnScrollListener {
	final ContactsDataSelectionFragment fragment;

	ScrollListener(ContactsDataSelectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle and touch scrolling both pass false, so loading resumes as soon as a fling stops or
		// turns into a touch scroll.
		ContactsSelectionAdapter.photoLoader.setPauseWork(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);
	}
}
