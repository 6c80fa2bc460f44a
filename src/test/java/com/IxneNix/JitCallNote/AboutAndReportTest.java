/*
 * Robolectric tests that launch the app from its launcher intent and reach About, rate and
 * settings from the list screen's drawer buttons. They check the intents and toasts those screens
 * produce. setUp gives each test an empty device and new singletons, and tearDown drops them, so
 * no test keeps another test's Context or its queued log work.
 */
package com.IxneNix.JitCallNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.IxneNix.JitCallRecorder.R;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drawer About, rate, and the debug report from the settings (the Notes edition's comments settings). */
@RunWith(RobolectricTestRunner.class)
public class AboutAndReportTest
{
	@Before
	public void setUp() throws Exception
	{
		// installDevice drops the LoggerDb that the last test's onTerminate may leave without a Context
		AppTestSupport.installDevice();
		// Getting the instance right after installDevice creates LoggerDb anew before the app
		// starts logging.
		com.IxneNix.JitCallRecorder.Common.logging.LoggerDb.getInstance();
	}

	@After
	public void tearDown() throws Exception
	{
		AppTestSupport.reset();
	}

	private static String texts(Activity screen)
	{
		StringBuilder out = new StringBuilder();
		// Only visible TextViews are collected, so the text of a hidden view never satisfies a
		// contains check.
		AppTestSupport.visibleTexts(screen.getWindow().getDecorView(), out);
		return out.toString();
	}

	@Test
	public void aboutShowsNameAndVersionAndMailsFeedback() throws Exception
	{
		Activity list = AppTestSupport.startApp();
		list.findViewById(R.id.aboutButton).performClick();
		// Robolectric only records startActivity calls, so follow waits up to 2000 ms for the
		// About intent and then creates that activity itself.
		Activity about = AppTestSupport.follow(list, 2000);
		String shown = texts(about);
		assertTrue(shown, shown.contains(about.getString(R.string.app_notes_name)));
		// The expected text is built from the version string resource with "1.0", so the build's
		// version name must be 1.0.
		assertTrue(shown, shown.contains(about.getString(R.string.version, "1.0")));

		about.findViewById(R.id.sendFeedbackButton).performClick();
		Intent mail = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		about.findViewById(R.id.whatYouThinkView).performClick();
		// The what-you-think view also sends mail, and the licences button must be hidden.
		assertEquals(Intent.ACTION_SEND, shadowOf(about).getNextStartedActivity().getAction());
		assertEquals(View.GONE, about.findViewById(R.id.licensesButton).getVisibility());
	}

	@Test
	public void feedbackWithoutMailAppShowsToast() throws Exception
	{
		Activity list = AppTestSupport.startApp();
		list.findViewById(R.id.aboutButton).performClick();
		Activity about = AppTestSupport.follow(list, 2000);
		// With checkActivities(true), startActivity fails when no activity resolves the intent, as
		// on a device with no mail app, and the app must answer that with the
		// missing-email-clients toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		about.findViewById(R.id.sendFeedbackButton).performClick();
		assertEquals(about.getString(R.string.missing_email_clients), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void drawerRateOpensStorePage() throws Exception
	{
		Activity list = AppTestSupport.startApp();
		list.findViewById(R.id.rateButton).performClick();
		Intent rate = AppTestSupport.nextStarted(list, 2000);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Only the end of the link is checked, so a market link or a web link passes, as long as
		// it ends with details?id= and the package name.
		assertTrue(rate.getDataString(), rate.getDataString().endsWith("details?id=" + list.getPackageName()));
	}

	@Test
	public void debugReportMailsZipOfLogs() throws Exception
	{
		// One line is logged before the app starts, so the log store is not empty when the report
		// is built.
		new LogWrapper(AboutAndReportTest.class, LogArea.DAL).info("report me");
		Activity list = AppTestSupport.startApp();
		list.findViewById(R.id.settingsButton).performClick();
		// the drawer finishes closing: the queued settings screen opens
		DrawerLayout drawer = list.findViewById(R.id.drawer_layout);
		// DrawerLayout keeps its listener in the private mListener field; calling its
		// onDrawerClosed runs the end of the close animation, which never runs because no frames
		// are drawn.
		Field listener = DrawerLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((DrawerLayout.DrawerListener) listener.get(drawer)).onDrawerClosed(list.findViewById(R.id.left_drawer));
		Activity settings = AppTestSupport.follow(list, 2000);
		settings.findViewById(R.id.sendDebugReportLayout).performClick();
		Intent[] mail = new Intent[1];
		// The mail intent follows background work, so the loop advances the main looper 100 ms at
		// a time for up to 10 s until the intent appears.
		AppTestSupport.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return (mail[0] = shadowOf(settings).getNextStartedActivity()) != null;
		}, 10000);
		assertNotNull(mail[0]);
		assertEquals(Intent.ACTION_SEND, mail[0].getAction());
		// The zip's URI is opened by its path as a plain file, which works only for a file URI.
		Uri zip = mail[0].getParcelableExtra(Intent.EXTRA_STREAM);
		List<String> names = new ArrayList<>();
		try (ZipFile file = new ZipFile(new File(zip.getPath()))) {
			for (ZipEntry entry : java.util.Collections.list(file.entries()))
				names.add(entry.getName());
		}
		assertTrue(names.toString(), names.stream().anyMatch(n -> n.endsWith(".xml")));
		assertTrue(names.toString(), names.contains("SysInfo.txt"));
	}
}
