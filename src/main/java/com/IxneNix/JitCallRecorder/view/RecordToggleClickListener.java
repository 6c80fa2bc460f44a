/*
 * Click listener that passes each click straight to the notes overlay's onNoteTap.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class RecordToggleClickListener implements View.OnClickListener {
	final CallNotesOverlay owner;

	RecordToggleClickListener(CallNotesOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.onNoteTap();
	}
}
