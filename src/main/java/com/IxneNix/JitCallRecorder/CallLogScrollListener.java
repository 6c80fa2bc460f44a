/*
 * Pauses the shared contact photo worker while the call log list is flung, and resumes it in every
 * other scroll state.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.AbsListView;

class CallLogScrollListener
  implements AbsListView.OnScrollListener
{
  final CallLogCallsFragment fragment;

  CallLogScrollListener(CallLogCallsFragment callLogCallsFragment)
  {
    fragment = callLogCallsFragment;
  }
  
  @Override
  public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }
  
  /**
   * Reaches the worker through the static CallExpandableAdapter.photoLoader, so an adapter must be
   * constructed first or this throws NullPointerException.
   */
  @Override
  public void onScrollStateChanged(AbsListView absListView, int scrollState)
  {
    // Photo loading pauses during a fling and resumes on idle or touch scrolling.
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
      CallExpandableAdapter.photoLoader.setPauseWork(true);
    else
      CallExpandableAdapter.photoLoader.setPauseWork(false);
  }
}
