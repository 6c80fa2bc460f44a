/*
 * Dismisses the participants overlay when the view it is attached to is clicked.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class ParentClickListener implements View.OnClickListener {
	final ParticipantsOverlayView parent;

	ParentClickListener(ParticipantsOverlayView parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.dismissOverlay();
	}
}
