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
	 * The fragment at the new position gets onRecordingDisabled, and the one at the stored
	 * position gets onRecordingEnabled. If both positions are equal, the page ends up enabled.
	 * Pages with no fragment are skipped.
	 */
	@Override
	public void onPageSelected(int position) {
		Fragment selected = activity.pagerAdapter.getFragment(position);
		if (selected != null) {
			((RecordingListener) selected).onRecordingDisabled();
		}
		Fragment previous = activity.pagerAdapter.getFragment(currentPosition);
		if (previous != null) {
			((RecordingListener) previous).onRecordingEnabled();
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
