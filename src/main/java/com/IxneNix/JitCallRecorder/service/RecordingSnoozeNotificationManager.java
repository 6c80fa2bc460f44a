/*
 * Snoozing adds a task to SchedulerDatabase that fires ten minutes ahead and is keyed by the
 * recording ID. When the scheduler's broadcast arrives, the receiver reads that ID back from the
 * taskID extra and hands it to the licence check with a RecordingSnoozeCallback.
 */
package com.IxneNix.JitCallRecorder.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.DateUtils2;
import com.IxneNix.JitCallRecorder.service.Licensing.AppLicenseManager;
import com.IxneNix.JitCallRecorder.service.Schedule.ScheduledTask;
import com.IxneNix.JitCallRecorder.service.Schedule.SchedulerDatabase;

import java.util.Calendar;
import java.util.Date;

/**
 * Re-posts the "call saved" notification 10 minutes after Snooze, through the scheduler.
 */
public class RecordingSnoozeNotificationManager
{
	/**
	 * The receiver is a static nested class, so the system can create it without an instance of
	 * the outer class.
	 */
	public static class RecordingSnoozeNotificationBroadcastReceiver extends BroadcastReceiver
	{
		private LogWrapper logger = new LogWrapper(RecordingSnoozeNotificationBroadcastReceiver.class, LogArea.CallRecording);

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The task ID is the recording ID, as scheduleSnooze registers it.
			long taskID = intent.getLongExtra("taskID", -1);
			// -1 is the value returned when the intent has no taskID extra, so a broadcast without
			// one is ignored.
			if (taskID == -1)
				return;

			logger.debug(String.format("RecordingSnoozeNotificationBroadcastReceiver.onReceive Recording ID = %d", taskID));
			// Every licence outcome shows the notification again.
			AppLicenseManager.getInstance().initialize(context, new RecordingSnoozeCallback(this, context, taskID));
		}
	}

	private static LogWrapper logger = new LogWrapper(RecordingSnoozeNotificationManager.class, LogArea.Schedule);

	public static void scheduleSnooze(long recordingId)
	{
		// 1000 × 60 × 10 = 600,000 ms, the ten minutes added to the current time.
		Date snoozeDate = DateUtils2.addMillis(Calendar.getInstance().getTime(), 1000L * 60 * 10);
		logger.debug(String.format("Snooze notification for Record id %d set to%s", recordingId, DateUtils2.formatMinutes(snoozeDate)));
		SchedulerDatabase.getInstance().setTask(new ScheduledTask("RECORDING_SNOOZE_SERVICE", recordingId,
				"RECORDING_SNOOZE_SERVICE", "RECORDING_SNOOZE_SERVICE_INTERVAL_TRIGGERED_BROADCAST", snoozeDate, true));
	}
}
