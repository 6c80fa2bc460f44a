/*
 * Passes a view's touch events to the notes overlay's onTouchEvent and returns false, so the view
 * keeps its own handling.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.MotionEvent;
import android.view.View;

class ViewTouchForwarder implements View.OnTouchListener {
	final CallNotesOverlay owner;

	ViewTouchForwarder(CallNotesOverlay owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.owner.onTouchEvent(event);
		return false;
	}
}
