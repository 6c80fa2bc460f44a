/*
 * Under the service's lock, stores the date of the last call-log entry in callStartTime and logs
 * how many milliseconds the lookup took.
 */
package com.IxneNix.JitCallRecorder.service;

import com.IxneNix.JitCallRecorder.model.CallLogReader;

import java.util.Date;

class ServiceInitTask implements Runnable
{
	final PhoneListenerService s;

	ServiceInitTask(final PhoneListenerService s)
	{
		this.s = s;
	}

	@Override
	public void run()
	{
		// Synchronizing on s.lock serializes this write with any other code that holds the same
		// lock.
		synchronized(s.lock)
		{
			long before = new Date().getTime();
			s.callStartTime = CallLogReader.getLastCallDate(s);
			long after = new Date().getTime();
			s.logger.info("#1 took " + (after - before) + "ms, hashCode: " + s.hashCode());
		}
	}
}
