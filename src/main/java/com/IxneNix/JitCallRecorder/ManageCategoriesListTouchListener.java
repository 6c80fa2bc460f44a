/*
 * Touch listener for the category list that hands every touch to the same static helper on the
 * managing activity.
 */
package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class ManageCategoriesListTouchListener implements View.OnTouchListener {

	final ManageCategoriesActivity activity;
	
	ManageCategoriesListTouchListener(ManageCategoriesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns the helper's boolean as the consumed flag; the MotionEvent is not passed on.
		return ManageCategoriesActivity.access$200(activity, v);
	}
	
}
