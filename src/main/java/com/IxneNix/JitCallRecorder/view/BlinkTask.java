/*
 * Runnable that swaps the overlay's record button between two icons and then posts itself again on
 * the owner's handler after 300 ms, so it runs until the callbacks are removed.
 */
package com.IxneNix.JitCallRecorder.view;

class BlinkTask implements Runnable {
	final CallRecordingOverlay owner;

	BlinkTask(CallRecordingOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			// The phase flips first. Because the overlay starts with the flag true, the first run
			// shows the blink icon and the next run shows the idle icon.
			this.owner.blinkPhase = !this.owner.blinkPhase;
			this.owner.recordButton.setImageDrawable(this.owner.blinkPhase ? this.owner.getResources().getDrawable(this.owner.idleIcon) : this.owner.getResources().getDrawable(this.owner.blinkIcon));
			this.owner.recordButton.setAlpha(0.7f);
			this.owner.handler.postDelayed(this, 300);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
