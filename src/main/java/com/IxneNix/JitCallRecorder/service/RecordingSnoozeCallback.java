/*
 * Re-posts the call-saved notification after a snooze. Each of the five license outcomes calls
 * NotificationHelper.showCallSavedNotification with the stored context and recordingId, so the
 * result of the check never changes what is shown.
 */
package com.IxneNix.JitCallRecorder.service;

import android.content.Context;

import com.IxneNix.JitCallRecorder.service.Licensing.LicenseCallback;

class RecordingSnoozeCallback implements LicenseCallback
{
	final RecordingSnoozeNotificationManager.RecordingSnoozeNotificationBroadcastReceiver r;
	final Context context;
	final long recordingId;

	RecordingSnoozeCallback(final RecordingSnoozeNotificationManager.RecordingSnoozeNotificationBroadcastReceiver r, final Context context, final long recordingId)
	{
		this.r = r;
		this.context = context;
		this.recordingId = recordingId;
	}

	@Override
	public void onLicensed()
	{
		// If the recording no longer exists, showCallSavedNotification shows nothing.
		NotificationHelper.showCallSavedNotification(context, recordingId);
	}

	@Override
	public void onNotLicensed()
	{
		NotificationHelper.showCallSavedNotification(context, recordingId);
	}

	@Override
	public void onNotFound()
	{
		NotificationHelper.showCallSavedNotification(context, recordingId);
	}

	@Override
	public void onError()
	{
		NotificationHelper.showCallSavedNotification(context, recordingId);
	}

	@Override
	public void onNoLicenses()
	{
		NotificationHelper.showCallSavedNotification(context, recordingId);
	}
}
