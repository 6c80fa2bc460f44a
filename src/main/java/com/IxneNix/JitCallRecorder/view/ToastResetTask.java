/*
 * Runnable that clears the recording overlay's toastShowing flag, ending the window in which a
 * second close tap opens notes.
 */
package com.IxneNix.JitCallRecorder.view;

class ToastResetTask implements Runnable {
	final CallRecordingOverlay owner;

	ToastResetTask(CallRecordingOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.toastShowing = false;
	}
}
