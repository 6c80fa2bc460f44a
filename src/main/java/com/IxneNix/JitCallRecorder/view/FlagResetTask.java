/*
 * Runnable that clears the notes overlay's tapArmed flag when it runs.
 */
package com.IxneNix.JitCallRecorder.view;

class FlagResetTask implements Runnable {
	final CallNotesOverlay owner;

	FlagResetTask(CallNotesOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.tapArmed = false;
	}
}
