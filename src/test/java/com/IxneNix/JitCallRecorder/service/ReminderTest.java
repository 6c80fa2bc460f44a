/*
 * Tests call reminders from alarm to notification. setUp saves a call with a note and schedules
 * its reminder one hour ahead through ReminderManager. Each test then fires alarms through
 * CallEngineTest.fireNextAlarm, or rebuilds them after a boot broadcast, and polls the
 * notification manager through AppTestSupport.waitFor for the reminder's notification to appear or
 * clear.
 */
package com.IxneNix.JitCallRecorder.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.service.Schedule.SchedulerDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest
{
	private Application app;
	private NotificationManager nm;
	/**
	 * Saved in setUp; its id is the key under which the reminder and its scheduler task are
	 * stored.
	 */
	private Recording call;

	@Before
	public void setUp()
	{
		AppTestSupport.installDevice();
		app = RuntimeEnvironment.getApplication();
		nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		call = new Recording(new Date());
		call.setPhoneNumber("+15550100");
		call.setNote("ask about the contract");
		call.save();
		// 3,600,000 ms is one hour.
		ReminderManager.scheduleReminder(call.getId(), new Date(System.currentTimeMillis() + 3600000L));
	}

	@After
	public void tearDown() throws Exception
	{
		AppTestSupport.reset();
	}

	@Test
	public void reminderFiresAtItsTimeAndSnoozesTenMinutes() throws Exception
	{
		CallEngineTest.fireNextAlarm(app, 3600000L);
		// The notification is not expected at once, so the check goes through waitFor with 3000 as
		// its limit instead of a single assertion.
		assertTrue(AppTestSupport.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1, 3000));
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertTrue(n.extras.getString(Notification.EXTRA_TITLE).startsWith("Call reminder:"));
		assertTrue(n.extras.getString(Notification.EXTRA_TEXT).contains("ask about the contract"));

		// The notification's first action is sent as its PendingIntent. The expected result, the
		// notification cleared and reposted ten minutes later, is checked next.
		n.actions[0].actionIntent.send();
		assertTrue(AppTestSupport.waitFor(() -> shadowOf(nm).getAllNotifications().isEmpty(), 3000));
		// 10 × 60 × 1000 = 600,000 ms, the ten-minute snooze.
		CallEngineTest.fireNextAlarm(app, 10 * 60 * 1000L);
		assertTrue(AppTestSupport.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1, 3000));
	}

	/** With a later call's reminder also set, the first one moved from +1 h to +2 h leaves no alarm at +1 h. */
	@Test
	public void movedReminderFiresOnlyAtItsNewTime() throws Exception
	{
		Recording other = new Recording(new Date());
		other.setPhoneNumber("+15550111");
		other.save();
		// The other call's +3 h reminder keeps an alarm queued after +2 h, so a stale +1 h alarm
		// would still be the next alarm to fire.
		ReminderManager.scheduleReminder(other.getId(), new Date(System.currentTimeMillis() + 3 * 3600000L));
		ReminderManager.scheduleReminder(call.getId(), new Date(System.currentTimeMillis() + 2 * 3600000L));
		CallEngineTest.fireNextAlarm(app, 2 * 3600000L);
	}

	@Test
	public void bootReArmsTheSchedulerAndTheLicenceCheck() throws Exception
	{
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// getNextScheduledAlarm removes each alarm it returns, so the loop empties the queue and
		// only alarms set after the boot broadcast remain.
		while (shadowOf(alarms).getNextScheduledAlarm() != null)
			;
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The condition is never true, so this only pauses 300 ms while the boot broadcast is
		// handled.
		AppTestSupport.waitFor(() -> false, 300);
		assertNotNull(SchedulerDatabase.getInstance().getTask("REMINDER_SERVICE", call.getId()));
		// 120776 is passed as the licence task's id as it stands.
		assertNotNull(SchedulerDatabase.getInstance().getTask("APP_LICENSE_MANAGER", 120776));
		// boot also re-arms the periodic backup and licence checks: fire the reminder's alarm
		for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			Intent fired = shadowOf(alarm.operation).getSavedIntent();
			// Only the alarm whose saved intent has taskTAG "REMINDER_SERVICE" is run through the
			// scheduler's handler; the other re-armed alarms are left alone.
			if ("REMINDER_SERVICE".equals(fired.getStringExtra("taskTAG")))
				org.robolectric.Robolectric.buildService(com.IxneNix.JitCallRecorder.service.Schedule.ScheduledTaskIntentHandler.class, fired).create().startCommand(0, 1);
		}
		assertTrue(AppTestSupport.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1, 3000));
	}
}
