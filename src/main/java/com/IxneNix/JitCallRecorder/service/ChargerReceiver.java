package com.IxneNix.JitCallRecorder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts a cloud backup check when the charger is connected. ChargerCloudSyncTask runs on its own
 * thread and finishes the pending result.
 */
public class ChargerReceiver extends BroadcastReceiver 
{
	@Override
    public void onReceive(Context context, Intent intent)
    {
		final PendingResult pendingResult = goAsync();
	    Thread backupThread = new Thread(new ChargerCloudSyncTask(this, pendingResult));
	    backupThread.start();
    }
}
