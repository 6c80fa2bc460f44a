/*
 * Runs an action off the calling thread: each call to run starts a new Thread for it and returns
 * at once.
 */
package com.IxneNix.JitCallRecorder;

class LogListThreadStarter implements Runnable {
	
	final LogListActivity activity;
	final Runnable action;
	
	LogListThreadStarter(LogListActivity activity, Runnable action) {
		this.activity = activity;
		this.action = action;
	}
	
	@Override
	public void run() {
		Thread thread = new Thread(action);
		thread.start();
	}
	
}
