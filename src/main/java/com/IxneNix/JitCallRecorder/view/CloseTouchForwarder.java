/*
 * Passes the close button's touch events to the overlay's onTouchEvent and returns false, so the
 * button still handles its own clicks.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.MotionEvent;
import android.view.View;

class CloseTouchForwarder implements View.OnTouchListener {
	final CallRecordingOverlay owner;

	CloseTouchForwarder(CallRecordingOverlay owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.owner.onTouchEvent(event);
		return false;
	}
}
