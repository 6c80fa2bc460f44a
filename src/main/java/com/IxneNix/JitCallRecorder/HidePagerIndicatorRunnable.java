/*
 * Runnable that hides the activity's deletedBar by setting it to GONE, so it also takes no layout
 * space.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class HidePagerIndicatorRunnable implements Runnable {
	
	final RecordingDetailActivity activity;
	
	HidePagerIndicatorRunnable(
			RecordingDetailActivity a) {
		activity = a;
	}

	
	@Override
	public void run() {
		activity.deletedBar.setVisibility(View.GONE);
	}

}
