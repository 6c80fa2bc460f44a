/*
 * Item click listener for the mixer list whose handler does nothing, so tapping a row triggers no
 * action here.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.AdapterView;

class MixerItemClickListener implements AdapterView.OnItemClickListener {

	final MixerEditorActivity activity;
	
	MixerItemClickListener(MixerEditorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Intentionally empty.
	}

}
