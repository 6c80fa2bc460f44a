/*
 * Item click listener that tells the multi-selection activity its selection changed, whichever row
 * was tapped.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.AdapterView;

class MultiSelectItemClickListener implements AdapterView.OnItemClickListener {

	final MultiSelectionActivity activity;
	
	MultiSelectItemClickListener(MultiSelectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onSelectionChanged();
	}
	
}
