/*
 * Consumes long presses on the record button by returning true, so a long press never toggles
 * recording.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class RecordLongClickListener implements View.OnLongClickListener {
	final CallRecordingOverlay owner;

	RecordLongClickListener(CallRecordingOverlay owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
