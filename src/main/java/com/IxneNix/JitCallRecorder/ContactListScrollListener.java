/*
 * Pauses the adapter's thumbnail loader while the list is flinging and unpauses it for every other
 * scroll state, so photos load only while scrolling is slow or stopped.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.AbsListView;

class ContactListScrollListener implements AbsListView.OnScrollListener {

	final RecordingContactsFragment fragment;

	ContactListScrollListener(
		RecordingContactsFragment rcf) {
		fragment = rcf;
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
			fragment.adapter.thumbnailLoader.setPauseWork(true);
		else
			fragment.adapter.thumbnailLoader.setPauseWork(false);
	}

}
