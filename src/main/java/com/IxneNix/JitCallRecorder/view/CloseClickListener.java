package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CallRecordingOverlay owner;

	CloseClickListener(CallRecordingOverlay owner2) {
		this.owner = owner2;
	}

	@Override
	public void onClick(View v) {
		// Close needs two taps; see onCloseTapped.
		this.owner.onCloseTapped();
	}
}
