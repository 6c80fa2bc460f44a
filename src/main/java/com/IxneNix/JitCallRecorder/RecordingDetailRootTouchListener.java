/*
 * Touch listener delegating every touch to hideKeyboardIfNeeded on the fragment; its return value
 * decides event consumption.
 */
package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class RecordingDetailRootTouchListener implements View.OnTouchListener {
	final RecordingDetailFragment fragment;
	RecordingDetailRootTouchListener(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override public boolean onTouch(View view, MotionEvent e) {
		return fragment.hideKeyboardIfNeeded(view);
	}
}
