/*
 * Robolectric tests of the troubleshooting screen and of the recording-failed notification. The
 * screen test clicks the FAQ, feedback and debug report buttons in turn and checks the intent each
 * one starts; the notification test checks that no notification is posted.
 */
package com.IxneNix.JitCallRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallRecorder.service.NotificationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TroubleshootingTest
{
	@Before
	public void setUp()
	{
		AppTestSupport.installDevice();
	}

	@After
	public void tearDown() throws Exception
	{
		AppTestSupport.reset();
	}

	@Test
	public void faqFeedbackAndExportLogsStartTheirIntents() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Activity screen = AppTestSupport.start(new Intent(context, TroubleshootingActivity.class));

		screen.findViewById(ResourceIds.blogButton).performClick();
		Intent faq = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, faq.getAction());
		assertEquals(TroubleshootingActivity.FAQ_URL, faq.getDataString());

		screen.findViewById(ResourceIds.sendFeedbackButton).performClick();
		Intent feedback = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, feedback.getAction());
		// Feedback is an email send, marked by the message/rfc822 type.
		assertEquals("message/rfc822", feedback.getType());

		screen.findViewById(ResourceIds.sendDebugReportButton).performClick();
		// The debug report intent does not start at once: the looper is advanced 500 ms, then
		// nextStarted waits up to 10,000 ms for it.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		Intent export = AppTestSupport.nextStarted(screen, 10000);
		assertEquals(Intent.ACTION_SEND, export.getAction());
		android.net.Uri logs = export.getParcelableExtra(Intent.EXTRA_STREAM);
		// The attached log file must exist and have content; File.length returns 0 for a missing
		// file.
		assertTrue(new java.io.File(logs.getPath()).length() > 0);
	}

	@Test
	public void theNotesEditionShowsNoRecordingFailedNotification()
	{
		Context context = RuntimeEnvironment.getApplication();
		NotificationHelper.showRecordingFailedNotification(context);
		// Zero notifications after the call means the helper posts nothing in this edition.
		assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}
}
