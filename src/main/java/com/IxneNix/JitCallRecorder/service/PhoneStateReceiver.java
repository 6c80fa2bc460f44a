/*
 * Reads the call's number from the broadcast, either the dialled one or the ringing caller's, and
 * starts PhoneListenerService with that number and whether the call is outgoing; while the
 * recorder setting is off, nothing is started.
 */
package com.IxneNix.JitCallRecorder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.IxneNix.JitCallRecorder.data.store.AppSettings;

/**
 * Starts PhoneListenerService for a new call: an outgoing call as it is dialled, an incoming one
 * when it rings.
 */
public class PhoneStateReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String number;
		boolean outgoing = Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction());

		if (!new AppSettings().isRecorderEnabled())
			return;
		// A phone-state broadcast starts the service only in the RINGING state; OFFHOOK and IDLE
		// broadcasts return below, so later state changes of a call start nothing here.
		if (outgoing)
			number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
		else if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE)))
			number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
		else
			return;

		Intent service = new Intent(context, PhoneListenerService.class);
		service.putExtra(PhoneListenerService.EXTRA_NUMBER, number);
		service.putExtra(PhoneListenerService.EXTRA_OUTGOING, outgoing);
		context.startService(service);
	}
}
