/*
 * Shows the call-saved notification for recordingId whatever the license check reports. Every
 * callback makes the same call with the service as context, so the outcome never changes what the
 * user sees.
 */
package com.IxneNix.JitCallRecorder.service;

import com.IxneNix.JitCallRecorder.service.Licensing.LicenseCallback;

class LicensingStateCallbackOne implements LicenseCallback
{
	final PhoneListenerService s;
	final long recordingId;

	LicensingStateCallbackOne(final PhoneListenerService s, final long recordingId)
	{
		this.s = s;
		this.recordingId = recordingId;
	}

	@Override
	public void onLicensed()
	{
		NotificationHelper.showCallSavedNotification(s, recordingId);
	}

	@Override
	public void onNotLicensed()
	{
		NotificationHelper.showCallSavedNotification(s, recordingId);
	}

	@Override
	public void onNotFound()
	{
		NotificationHelper.showCallSavedNotification(s, recordingId);
	}

	@Override
	public void onError()
	{
		NotificationHelper.showCallSavedNotification(s, recordingId);
	}

	@Override
	public void onNoLicenses()
	{
		NotificationHelper.showCallSavedNotification(s, recordingId);
	}
}
