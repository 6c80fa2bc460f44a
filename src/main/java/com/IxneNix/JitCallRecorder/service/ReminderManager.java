/*
 * Schedules call reminders and turns a fired reminder into a notification. scheduleReminder stores
 * a ScheduledTask carrying the recording id and remind date through SchedulerDatabase. The nested
 * receiver expects a recording id in the taskID extra, loads that recording and shows a reminder
 * notification. The title joins the call parties' names, and the text is built from the contact
 * name and the note.
 */
package com.IxneNix.JitCallRecorder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.DateUtils2;
import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.service.Schedule.ScheduledTask;
import com.IxneNix.JitCallRecorder.service.Schedule.SchedulerDatabase;

import java.util.Date;

public class ReminderManager
{
	public static class ReminderBroadcastReceiver extends BroadcastReceiver
	{
		private LogWrapper logger = new LogWrapper(ReminderBroadcastReceiver.class, LogArea.CallRecording);
		
		@Override
		public void onReceive(Context context, Intent intent)
		{
			long taskID = intent.getLongExtra("taskID", -1);
			// -1 is the default when the extra is missing, so such broadcasts are ignored, as are
			// ids with no stored recording.
			if (taskID == -1)
				return;

			Recording recording = RecordingDatabase.getInstance().getRecording(taskID);
			if (recording != null)
			{
				logger.debug(String.format("ReminderBroadcastReceiver.onReceive Recording ID = %d", taskID));
				String number = Contact.joinNames(context, recording.getParties());
				String title = String.format("%s %s", context.getString(AppStringIds.call_reminder), number);
				// The text is the contact name, plus " - " and the note when both exist; with only
				// a note it begins with the separator, for example " - call back"; with neither it
				// stays empty.
				String message = "";
				if (!recording.getContactName().isEmpty())
				{
					message = recording.getContactName();
					if (!recording.getNote().isEmpty())
						message += " - " + recording.getNote();
				}
				else if (!recording.getNote().isEmpty())
					message = " - " + recording.getNote();
				
				NotificationHelper.showReminderNotification(context, taskID, title, message);
			}
		}
	}

	private static ReminderManager instance = null;
	
	private static LogWrapper logger = new LogWrapper(ReminderManager.class, LogArea.Schedule);
		
	public static void scheduleReminder(long recordID, Date remindDate)
	{
		logger.debug(String.format("Schedule reminder for Record id %d set to%s", recordID, DateUtils2.formatMinutes(remindDate)));
		// The recording id is the only per-record value in the task, beside the fixed reminder
		// identifiers and the remind date.
		SchedulerDatabase.getInstance().setTask(new ScheduledTask("REMINDER_SERVICE", recordID, 
				"REMINDER_SERVICE", "REMINDER_SERVICE_INTERVAL_TRIGGERED_BROADCAST", remindDate, true));		
	}
}
