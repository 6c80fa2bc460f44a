package com.IxneNix.JitCallRecorder;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

class RecordingDetailPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final RecordingDetailActivity		activity;

	int currentPosition;
	
	RecordingDetailPageChangeListener(RecordingDetailActivity ac) {
		activity = ac;
		currentPosition = 0;
	}
	

	/**
	 * The fragment at the new position gets onPageShown, and the one at the stored
	 * position gets onPageHidden. If both positions are equal, the page ends up hidden.
	 * Pages with no fragment are skipped.
	 */
	@Override
	public void onPageSelected(int position) {
		Fragment selected = activity.pagerAdapter.getFragment(position);
		if (selected != null) {
			((RecordingListener) selected).onPageShown();
		}
		Fragment previous = activity.pagerAdapter.getFragment(currentPosition);
		if (previous != null) {
			((RecordingListener) previous).onPageHidden();
		}
		currentPosition = position;	
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
