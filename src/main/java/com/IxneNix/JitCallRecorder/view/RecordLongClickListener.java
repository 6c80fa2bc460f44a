package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class RecordLongClickListener implements View.OnLongClickListener {
	final CallRecordingOverlay owner;

	RecordLongClickListener(CallRecordingOverlay owner2) {
		this.owner = owner2;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
