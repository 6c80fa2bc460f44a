/*
 * Handles the undo action on a delete notification. It clears DeleteNotificationReceiver's
 * pending-undo flag, then, if a recording id came with the intent, shows the call-saved
 * notification for that recording again.
 */
package com.IxneNix.JitCallRecorder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

public class UndoDeleteNotificationReceiver extends BroadcastReceiver 
{
	private LogWrapper logger = new LogWrapper(UndoDeleteNotificationReceiver.class, LogArea.CallRecording);
	
	@Override
    public void onReceive(Context context, Intent intent)
    {
		// The flag is cleared before the id is read, so it is reset even when the extra is
		// missing.
		DeleteNotificationReceiver.setUndoPending(false);
		long recordingID = intent.getLongExtra("EXTRA_RECORDING_ID", -1);
		logger.debug(String.format("DeleteNotificationReceiver.onReceive Recording ID = %d", recordingID));
		if (recordingID != -1)
		{
			NotificationHelper.showCallSavedNotification(context, recordingID);
		}
    }
}
