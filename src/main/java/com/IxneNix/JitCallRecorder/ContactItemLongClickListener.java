/*
 * Long-press handler that passes the position to the fragment's onLevelChanged, which toggles that
 * row's check; returning true consumes the press, so no click follows.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.AdapterView;

class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final RecordingContactsFragment fragment;
	
	ContactItemLongClickListener(
			RecordingContactsFragment rcf) {
		fragment = rcf;
	}


	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v,
				int position, long id) {
		fragment.onLevelChanged(position);
		return true;
	}
	
}
