/*
 * Touch listener that forwards each touch to the fragment's hideKeyboardIfNeeded and returns its
 * answer as the consumed flag.
 */
package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class RecordingDetailContactsListTouchListener implements View.OnTouchListener {
	final RecordingDetailFragment fragment;
	RecordingDetailContactsListTouchListener(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override public boolean onTouch(View view, MotionEvent e) {
		return fragment.hideKeyboardIfNeeded(view);
	}
}
