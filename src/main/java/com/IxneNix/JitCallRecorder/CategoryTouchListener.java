/*
 * Touch listener for category views that passes each touch straight to a static helper on the
 * managing activity.
 */
package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class CategoryTouchListener implements View.OnTouchListener {

	final ManageCategoriesActivity activity;
	
	CategoryTouchListener(ManageCategoriesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Passes the activity and the touched view to ManageCategoriesActivity.access$200; its
		// boolean result tells the framework whether the touch was consumed, and the MotionEvent
		// itself is not forwarded.
		return ManageCategoriesActivity.access$200(activity, v);
	}
	
}
