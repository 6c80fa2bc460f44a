/*
 * Reacts to its broadcast by running WifiBackupTask on a new thread. goAsync keeps the broadcast
 * alive after onReceive returns, and the task receives the PendingResult along with this receiver
 * and the context.
 */
package com.IxneNix.JitCallRecorder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

public class WifiReceiver extends BroadcastReceiver 
{
	static boolean wifiConnected = false;
	private LogWrapper logger = new LogWrapper(WifiReceiver.class, LogArea.Backup);

	@Override
    public void onReceive(Context context, Intent intent)
    {
		final PendingResult pendingResult = goAsync();
	    Thread backupThread = new Thread(new WifiBackupTask(this, pendingResult, context));
	    backupThread.start();
    }
}
