/*
 * Passes touches on a notes overlay view to the overlay's onTouchEvent and returns false, leaving
 * the view's own touch handling in place.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.MotionEvent;
import android.view.View;

class LayoutTouchForwarder implements View.OnTouchListener {
	final CallNotesOverlay owner;

	LayoutTouchForwarder(CallNotesOverlay owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.owner.onTouchEvent(event);
		return false;
	}
}
