package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class DetailTouchListener6 implements View.OnTouchListener {
	final RecordingDetailFragment fragment;
	DetailTouchListener6(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override public boolean onTouch(View view, MotionEvent e) {
		return fragment.hideKeyboardIfNeeded(view);
	}
}
