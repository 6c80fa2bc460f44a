/*
 * Pauses the shared contact photo loader while the list is flung and resumes it on any other
 * scroll state, such as idle or touch scrolling; per-frame scroll callbacks are ignored.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.AbsListView;

class RecordingsScrollListener implements AbsListView.OnScrollListener {
    final RecordingsListFragment fragment;

    RecordingsScrollListener(RecordingsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Pause fetcher to ensure smoother scrolling when flinging
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            // imageLoader is set by the adapter's constructor, so an adapter must have been built
            // before the list scrolls.
            RecordingsExpandableAdapter.imageLoader.setPauseWork(true);
        } else {
            RecordingsExpandableAdapter.imageLoader.setPauseWork(false);
        }
    }
};
