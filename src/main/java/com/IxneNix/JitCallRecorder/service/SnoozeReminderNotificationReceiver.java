/*
 * Handles the snooze action on a reminder notification. It cancels the notification whose id came
 * with the intent, shows a toast and reschedules the reminder through ReminderManager for ten
 * minutes from now.
 */
package com.IxneNix.JitCallRecorder.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.DateUtils2;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.AppStringIds;

import java.util.Calendar;
import java.util.Date;

public class SnoozeReminderNotificationReceiver extends BroadcastReceiver 
{
	private LogWrapper logger = new LogWrapper(SnoozeReminderNotificationReceiver.class, LogArea.CallRecording);
	
	@Override
    public void onReceive(Context context, Intent intent)
    {
		long recordingID = intent.getLongExtra("EXTRA_RECORDING_ID", -1);
		// Unlike the recording snooze path, the notification id comes from the intent; when it is
		// absent, cancel is called with -1.
		int notificationId = intent.getIntExtra("EXTRA_NOTIFICATION_ID", -1);
		if (recordingID != -1)
		{
			logger.debug(String.format("SnoozeReminderNotificationReceiver.onReceive Recording ID = %d", recordingID));
			// Turn off the notification
	        NotificationManager mNM = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			mNM.cancel(notificationId);
			// 1000L * 60 * 10 = 600000 ms, which is ten minutes; the long literal keeps the
			// product in long arithmetic.
			Date remindDate = DateUtils2.addMillis(Calendar.getInstance().getTime(), 1000L * 60 * 10);
			logger.debug(String.format("Snooze reminder for Record id %d set to%s", recordingID, DateUtils2.formatMinutes(remindDate)));
    		AppUtils.showStyledToast(context, context.getString(AppStringIds.snooze_for_10_minutes));
			// The same recording id is reused, so the reminder fires for the original recording.
			ReminderManager.scheduleReminder(recordingID, remindDate);
		}
    }
}
