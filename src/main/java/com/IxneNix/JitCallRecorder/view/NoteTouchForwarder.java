/*
 * Passes the note button's touch events to the overlay's onTouchEvent and returns false, so the
 * button still receives its clicks.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.MotionEvent;
import android.view.View;

class NoteTouchForwarder implements View.OnTouchListener {
	final CallRecordingOverlay owner;

	NoteTouchForwarder(CallRecordingOverlay owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.owner.onTouchEvent(event);
		return false;
	}
}
