/*
 * Touch listener that passes every touch to hideKeyboardIfNeeded on the fragment; a true result
 * consumes the event.
 */
package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class RecordingDetailNextTouchListener implements View.OnTouchListener {
	final RecordingDetailFragment fragment;
	RecordingDetailNextTouchListener(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override public boolean onTouch(View view, MotionEvent e) {
		return fragment.hideKeyboardIfNeeded(view);
	}
}
