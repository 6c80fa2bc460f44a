/*
 * Runs an action in the background: each call to run starts a new Thread for it and returns
 * immediately.
 */
package com.IxneNix.JitCallRecorder;

class MixerThreadStarter implements Runnable {
	
	final MixerEditorActivity activity;
	final Runnable action;
	
	MixerThreadStarter(MixerEditorActivity activity, Runnable action) {
		this.activity = activity;
		this.action = action;
	}
	
	@Override
	public void run() {
		Thread thread = new Thread(action);
		thread.start();
	}
	
}
