/*
 * Touch handler for the category view; the fragment's hideKeyboardIfNeeded handles each touch and
 * its result decides consumption.
 */
package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class RecordingDetailCategoryTouchListener implements View.OnTouchListener {
	
	final RecordingDetailFragment fragment;

	RecordingDetailCategoryTouchListener(RecordingDetailFragment f) {
		fragment = f;
	}
					
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return fragment.hideKeyboardIfNeeded(v); 
	}
}
