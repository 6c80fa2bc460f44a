/*
 * Handles the snooze action on a recording notification. When the broadcast carries a recording
 * id, it cancels the notification with the fixed id 1976, shows a toast and passes the id to
 * RecordingSnoozeNotificationManager.scheduleSnooze.
 */
package com.IxneNix.JitCallRecorder.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.AppStringIds;

public class SnoozeNotificationReceiver extends BroadcastReceiver 
{
	private LogWrapper logger = new LogWrapper(SnoozeNotificationReceiver.class, LogArea.CallRecording);
	
	@Override
    public void onReceive(Context context, Intent intent)
    {
		long recordingID = intent.getLongExtra("EXTRA_RECORDING_ID", -1);
		logger.debug(String.format("SnoozeNotificationReceiver.onReceive Recording ID = %d", recordingID));
		// A missing extra yields -1, and the broadcast is then only logged.
		if (recordingID != -1)
		{		
	        // Turn off the notification
	        NotificationManager mNM = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // cancel only removes a notification posted under this same id.
            mNM.cancel(1976);
    		AppUtils.showStyledToast(context, context.getString(AppStringIds.snooze_for_10_minutes));
		    RecordingSnoozeNotificationManager.scheduleSnooze(recordingID);
		}
    }
}
