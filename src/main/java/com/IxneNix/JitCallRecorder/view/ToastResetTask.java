package com.IxneNix.JitCallRecorder.view;

class ToastResetTask implements Runnable {
	final CallRecordingOverlay owner;

	ToastResetTask(CallRecordingOverlay owner2) {
		this.owner = owner2;
	}

	@Override
	public void run() {
		// Ends the double-tap window, so the next close tap shows the toast again.
		this.owner.toastShowing = false;
	}
}
