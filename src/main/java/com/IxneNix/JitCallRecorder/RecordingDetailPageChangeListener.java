package com.IxneNix.JitCallRecorder;

import android.support.v4.app.Fragment;
import android.support.v4.view.cc;

class RecordingDetailPageChangeListener implements cc {
	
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
	public void a(int position) {
		Fragment selected = activity.pagerAdapter.getFragment(position);
		if (selected != null) {
			((RecordingPageFragment) selected).onRecordingDisabled();
		}
		Fragment previous = activity.pagerAdapter.getFragment(currentPosition);
		if (previous != null) {
			((RecordingPageFragment) previous).onRecordingEnabled();
		}
		currentPosition = position;	
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	@Override
	public void b(int state) {
	}

}
