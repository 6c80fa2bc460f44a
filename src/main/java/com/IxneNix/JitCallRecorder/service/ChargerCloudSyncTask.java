package com.IxneNix.JitCallRecorder.service;

import android.content.BroadcastReceiver;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.service.Cloud.CloudManager;

/**
 * Every exit path calls finish(), so the broadcast's pending result is always released.
 */
class ChargerCloudSyncTask implements Runnable
{
	final ChargerReceiver r;
	final BroadcastReceiver.PendingResult pendingResult;

	ChargerCloudSyncTask(final ChargerReceiver r, final BroadcastReceiver.PendingResult pendingResult)
	{
		this.r = r;
		this.pendingResult = pendingResult;
	}

	@Override
	public void run()
	{
		// A live CallRecorder instance means a call is being recorded, so no backup is started.
		final CallRecorder c = CallRecorder.getInstance();

		// Skip while a call is being recorded
		if (c != null)
		{
			pendingResult.finish();
			return;
		}

		final AppSettings appSettings = new AppSettings();

		// Check with settings whether we should backup at all
		if (!appSettings.isBackupAllowedOnCharger())
		{
			pendingResult.finish();
			return;
		}

		// Check whether we are actually charging
		if (!AppUtils.isCharging())
		{
			pendingResult.finish();
			return;

		}

		final CloudManager manager = CloudManager.getInstance();
		manager.triggerBackup();
		pendingResult.finish();
	}
}
