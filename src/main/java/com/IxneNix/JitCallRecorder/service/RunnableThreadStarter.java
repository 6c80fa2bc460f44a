/*
 * Starts the wrapped runnable on a new thread each time it runs, so the caller returns without
 * waiting for it.
 */
package com.IxneNix.JitCallRecorder.service;

class RunnableThreadStarter implements Runnable
{
	final DeleteNotificationReceiver r;
	final Runnable runnable;

	RunnableThreadStarter(final DeleteNotificationReceiver r, final Runnable runnable)
	{
		this.r = r;
		this.runnable = runnable;
	}

	@Override
	public void run() { new Thread(runnable).start(); }
}
