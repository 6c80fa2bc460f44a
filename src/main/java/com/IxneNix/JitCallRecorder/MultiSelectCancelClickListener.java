/*
 * Cancel button listener for the multi-selection screen that finishes with RESULT_CANCELED and an
 * empty intent.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class MultiSelectCancelClickListener implements View.OnClickListener {

	final MultiSelectionActivity activity;
	
	MultiSelectCancelClickListener(MultiSelectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		activity.setResult(Activity.RESULT_CANCELED, i);
		activity.finish();
	}
	
}
