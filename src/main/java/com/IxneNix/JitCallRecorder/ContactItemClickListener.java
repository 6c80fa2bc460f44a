/*
 * Plain-tap handler that copies the adapter's checked state back onto the tapped row, so a tap
 * alone does not change the selection.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	
	final RecordingContactsFragment fragment;
	
	ContactItemClickListener(
			RecordingContactsFragment rcf) {
		fragment = rcf;
	}


	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {				
		fragment.getListView().setItemChecked(position, fragment.adapter.isChecked(position));
	}
	
}
