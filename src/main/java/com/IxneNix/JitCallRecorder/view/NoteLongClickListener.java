/*
 * Consumes long presses on the note button by returning true, so no click follows and the overlay
 * does not change.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class NoteLongClickListener implements View.OnLongClickListener {
	final CallRecordingOverlay owner;

	NoteLongClickListener(CallRecordingOverlay owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
