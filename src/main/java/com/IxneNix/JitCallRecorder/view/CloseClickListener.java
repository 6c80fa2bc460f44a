/*
 * Click listener on the close button that passes each tap to the overlay's two-tap close handling.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CallRecordingOverlay owner;

	CloseClickListener(CallRecordingOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.onCloseTapped();
	}
}
