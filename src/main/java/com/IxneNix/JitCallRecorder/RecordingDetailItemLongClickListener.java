/*
 * Long-press handler that opens the fragment's participant actions for the pressed position and
 * returns true, so the press is consumed and no click follows.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.AdapterView;

class RecordingDetailItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final RecordingDetailFragment fragment;

	RecordingDetailItemLongClickListener(
			RecordingDetailFragment a) {
		fragment = a;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> av, View v, int position,
			long id) {
		fragment.showParticipantActions(position);	
		return true;
	}
}
