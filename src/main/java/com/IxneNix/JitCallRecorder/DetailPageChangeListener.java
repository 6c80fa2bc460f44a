/*
 * Tells the detail pager's fragments when they become shown or hidden, and keeps track of the last
 * selected page.
 */
package com.IxneNix.JitCallRecorder;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

class DetailPageChangeListener
		implements ViewPager.OnPageChangeListener
{
	/**
	 * Starts at 0, so the first selection treats page 0 as the page being hidden.
	 */
	int currentPosition;
	final CommentDetailActivity activity;

	DetailPageChangeListener(CommentDetailActivity commentDetailActivity)
	{
		activity = commentDetailActivity;
		currentPosition = 0;
	}

	@Override
	public void onPageSelected(int position)
	{
		// A fragment may be null when it is not yet created; every non-null fragment must
		// implement RecordingListener.
		Fragment shownFragment = activity.pagerAdapter.getFragment(position);
		if (shownFragment != null)
		{
			((RecordingListener) shownFragment).onPageShown();
		}
		// The shown page is notified before the hidden one; reselecting the same page sends it
		// both calls.
		Fragment hiddenFragment = activity.pagerAdapter.getFragment(currentPosition);
		if (hiddenFragment != null)
			((RecordingListener) hiddenFragment).onPageHidden();
		currentPosition = position;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels)
	{
	}

	@Override
	public void onPageScrollStateChanged(int i)
	{
	}
}
