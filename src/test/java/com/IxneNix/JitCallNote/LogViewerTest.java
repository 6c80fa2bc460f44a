/*
 * Tests the developer log viewer and the crash report. The main test writes records in two areas
 * through LogWrapper, exports the log database, and opens the viewer from the list screen. It then
 * checks area filtering, the errors-only toggle, the detail screen and its share, deleting, and
 * importing the exported file again. A second test checks that a message is shown exactly as
 * logged. The last test installs CrashLogger over a capturing handler, pushes a crash through it,
 * and checks both the written file and the viewer that mails it.
 */
package com.IxneNix.JitCallNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import com.IxneNix.JitCallRecorder.R;
import com.IxneNix.JitCallRecorder.Common.CrashLogger;
import com.IxneNix.JitCallRecorder.Common.ExceptionViewerActivity;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogEntry;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.logging.LoggerDb;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The developer's log viewer and the crash report. */
@RunWith(RobolectricTestRunner.class)
public class LogViewerTest
{
	@Before
	public void setUp() throws Exception
	{
		// installDevice drops the LoggerDb that the last test's onTerminate may leave without a Context
		AppTestSupport.installDevice();
		// Getting the instance right after installDevice gives the logging in each test a store
		// from the start.
		com.IxneNix.JitCallRecorder.Common.logging.LoggerDb.getInstance();
	}

	@After
	public void tearDown() throws Exception
	{
		AppTestSupport.reset();
	}

	private static int shown(Activity logs) throws Exception
	{
		// The condition is never true, so this is a 50 ms pause that lets the adapter catch up
		// with the last filter change before it is counted.
		AppTestSupport.waitFor(() -> false, 50);
		return ((ListView) logs.findViewById(android.R.id.list)).getAdapter().getCount();
	}

	/** The area and message of each shown record. */
	private static String records(Activity logs) throws Exception
	{
		ListView view = logs.findViewById(android.R.id.list);
		StringBuilder out = new StringBuilder();
		// shown runs on every pass, so each row adds another 50 ms pause and the count is read
		// again.
		for (int i = 0; i < shown(logs); i++) {
			LogEntry entry = (LogEntry) view.getAdapter().getItem(i);
			// Each line is area, severity and message, for example "UI Error ui failure".
			out.append(entry.getLogType()).append(' ').append(entry.getSeverity()).append(' ').append(entry.getMessage()).append('\n');
		}
		return out.toString();
	}

	@Test
	public void developerViewsFiltersClearsImportsAndSharesLogs() throws Exception
	{
		Activity list = AppTestSupport.startApp();
		// Without the developer account the log button is hidden, so the account is added and the
		// app started again.
		assertEquals(View.GONE, list.findViewById(R.id.logButton).getVisibility());
		list.finish();
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("first.developer@mail.example", "com.google"));
		list = AppTestSupport.startApp();
		new LogWrapper(LogViewerTest.class, LogArea.Schedule).info("schedule note");
		new LogWrapper(LogViewerTest.class, LogArea.UI).errorWithTrace("ui failure", new IllegalStateException());
		// The test waits until the UI error is stored before exporting or opening the viewer.
		AppTestSupport.waitFor(() -> LoggerDb.getInstance().getLogs(LogArea.UI).size() >= 1, 3000);
		// The export is taken now, before the delete below, so the later import has records to
		// bring back.
		String export = LoggerDb.getInstance().exportLogs(Environment.getExternalStorageDirectory().getPath());
		list.findViewById(R.id.logButton).performClick();
		Activity logs = AppTestSupport.follow(list, 2000);
		assertTrue(records(logs), records(logs).contains("Schedule Info schedule note") && records(logs).contains("UI Error ui failure"));

		// Navigation item 4 keeps only UI records: the Schedule info goes and the UI error stays.
		logs.getActionBar().setSelectedNavigationItem(4);
		assertTrue(records(logs), !records(logs).contains("schedule note") && records(logs).contains("ui failure"));
		// Back to item 0 before the toggle, so the toggle acts on every area.
		logs.getActionBar().setSelectedNavigationItem(0);
		AppTestSupport.waitFor(() -> false, 50);
		// The errors toggle hides the Info record and keeps the error.
		shadowOf(logs).clickMenuItem(R.id.menu_toggle_errors);
		assertTrue(records(logs), !records(logs).contains("Info") && records(logs).contains("ui failure"));

		ListView view = logs.findViewById(android.R.id.list);
		// Searches the shown rows for the error record and taps it to open its detail.
		for (int i = 0; ; i++)
			if (((LogEntry) view.getAdapter().getItem(i)).getMessage().contains("ui failure")) {
				view.performItemClick(null, i, i);
				break;
			}
		Activity detail = AppTestSupport.follow(logs, 2000);
		StringBuilder texts = new StringBuilder();
		AppTestSupport.visibleTexts(detail.getWindow().getDecorView(), texts);
		assertTrue(texts.toString(), texts.indexOf("ui failure") >= 0);
		// Share sends the record's text as EXTRA_TEXT.
		shadowOf(detail).clickMenuItem(R.id.menu_share);
		Intent share = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("ui failure"));

		// Toggling errors again shows all records, so the delete is checked against the full list.
		shadowOf(logs).clickMenuItem(R.id.menu_toggle_errors);
		shadowOf(logs).clickMenuItem(R.id.menu_delete);
		// After the delete, no rows are shown.
		assertEquals(0, shown(logs));

		// The import asks for a browser result; the test skips the browser and answers with the
		// export file path in EXTRA_PATH.
		shadowOf(logs).clickMenuItem(R.id.menu_import);
		Intent browse = shadowOf(logs).getNextStartedActivityForResult().intent;
		Intent chosen = new Intent().putExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH", export);
		shadowOf(logs).receiveResult(browse, Activity.RESULT_OK, chosen);
		// The import finishes through posted work, so the main looper's clock is moved on until
		// the UI record is back.
		AppTestSupport.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return LoggerDb.getInstance().getLogs(LogArea.UI).size() >= 1;
		}, 5000);
		assertTrue(records(logs), records(logs).contains("ui failure"));
	}

	@Test
	public void viewerShowsMessageAsLogged() throws Exception
	{
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("first.developer@mail.example", "com.google"));
		Activity list = AppTestSupport.startApp();
		new LogWrapper(LogViewerTest.class, LogArea.Schedule).info("0042");
		AppTestSupport.waitFor(() -> LoggerDb.getInstance().getLogs(LogArea.Schedule).size() >= 1, 3000);
		list.findViewById(R.id.logButton).performClick();
		Activity logs = AppTestSupport.follow(list, 2000);
		// The newline right after 0042 proves the message is shown unchanged, with its leading
		// zeros and nothing added after it.
		assertTrue(records(logs), records(logs).contains("Schedule Info 0042\n"));
	}

	@Test
	public void crashIsWrittenAndViewerMailsIt() throws Exception
	{
		AppTestSupport.startApp();
		// Installed over another handler, as at the app's start, it hands the crash on to that one.
		Throwable[] handedOn = new Throwable[1];
		// A capturing handler is set first so the crash handler has a previous handler to pass the
		// crash on to.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
		CrashLogger.install(new AppSettings().getRecordingFolder());
		IllegalStateException boom = new IllegalStateException("boom");
		// Calling the installed default handler directly acts as a crash on this thread without
		// stopping the test.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
		// The very same exception object must reach the previous handler.
		assertSame(boom, handedOn[0]);
		// The crash file is written in the recording folder taken from AppSettings.
		File crashes = new File(new AppSettings().getRecordingFolder(), "UnhandledExceptions.txt");
		String written = new String(Files.readAllBytes(crashes.toPath()));
		assertTrue(written, written.contains("Exception message: boom"));

		// The viewer takes the report text from the error_extra string extra.
		Intent show = new Intent(RuntimeEnvironment.getApplication(), ExceptionViewerActivity.class).putExtra("error_extra", written);
		Activity viewer = AppTestSupport.start(show);
		StringBuilder texts = new StringBuilder();
		AppTestSupport.visibleTexts(viewer.getWindow().getDecorView(), texts);
		assertTrue(texts.toString(), texts.indexOf("Exception message: boom") >= 0);
		viewer.findViewById(R.id.imgEmail).performClick();
		Intent mail = shadowOf(viewer).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The mail body must be exactly the text of the crash file.
		assertEquals(written, mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
