/*
 * Relays call-state callbacks to PhoneListenerService. A call going off hook marks the current
 * CallRecorder as started, a call end stops recording with true, and an error stops it with false.
 * Each callback logs first, and it only logs a warning when no CallRecorder instance exists.
 */
package com.IxneNix.JitCallRecorder.service;

import android.content.Context;

class PhoneCallStateHandler implements TelephonyCallback
{
	final PhoneListenerService s;

	PhoneCallStateHandler(final PhoneListenerService s)
	{
		this.s = s;
	}

	@Override
	public void onCallStarted()
	{
		// Off hook => Call established
		s.logger.info("Off hook");
		if (CallRecorder.getInstance() != null)
			CallRecorder.getInstance().markStarted((Context) s);
		else
			s.logger.warning("Off hook: CallRecorder instance is null");
	}

	@Override
	public void onCallEnded()
	{
		s.logger.info("Call ended");
		if (CallRecorder.getInstance() != null)
			s.stopRecording(true);
		else
			s.logger.warning("Call ended: CallRecorder instance is null");
	}

	@Override
	public void onError()
	{
		// Error
		s.logger.info("onError");
		if (CallRecorder.getInstance() != null)
			s.stopRecording(false);
		else
			s.logger.warning("onError: CallRecorder instance is null");
	}
}
