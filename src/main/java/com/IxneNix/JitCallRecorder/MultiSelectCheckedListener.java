/*
 * Master checkbox listener that checks or unchecks every item through the adapter to match the
 * toggle's new state.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.CompoundButton;

class MultiSelectCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	final MultiSelectionActivity activity;
	
	MultiSelectCheckedListener(MultiSelectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.adapter.setAllChecked(isChecked);
	}
	
}
