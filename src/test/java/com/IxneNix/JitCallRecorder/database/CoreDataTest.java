/*
 * Robolectric tests of the stored-call data layer. Each test saves Recording rows through saveCall
 * and reads them back through RecordingDatabase or CallGroup.groupRecords. The tests cover filter
 * and category counts, the result cap that onAppReady sets, and an export to a zip followed by a
 * re-import. They also cover a scheduled task whose alarm Intent is run by
 * ScheduledTaskIntentHandler and rebroadcast, and a licence check that ends without a licence.
 * setUp installs the device before each test, and tearDown calls AppTestSupport.reset after it.
 */
package com.IxneNix.JitCallRecorder.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallNote.JitCallNoteApplication;
import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.model.CallGroup;
import com.IxneNix.JitCallRecorder.model.Category;
import com.IxneNix.JitCallRecorder.model.FilterType;
import com.IxneNix.JitCallRecorder.model.Grouping;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.service.Licensing.AppLicenseManager;
import com.IxneNix.JitCallRecorder.service.Licensing.LicenseCallback;
import com.IxneNix.JitCallRecorder.service.Schedule.ScheduledTask;
import com.IxneNix.JitCallRecorder.service.Schedule.ScheduledTaskIntentHandler;
import com.IxneNix.JitCallRecorder.service.Schedule.SchedulerDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/** The data the jobs rest on: recordings in the database, export and import, the scheduler, the licence check. */
@RunWith(RobolectricTestRunner.class)
public class CoreDataTest
{
	/**
	 * One hour in milliseconds. Calls are spaced by it so that the newest call has the largest
	 * start time; for example, now - HOUR is newer than now - 2 * HOUR.
	 */
	private static final long HOUR = 3600000L;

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

	/**
	 * Builds and saves one call. The incoming flag is passed to setEnabled, so false saves an
	 * outgoing call, as the counts below show: two incoming and one outgoing. A null category
	 * leaves the call without one. A name is passed to setCategoryByName, and the tests add that
	 * category with addCategory before using it.
	 */
	static Recording saveCall(long start, boolean incoming, boolean starred, String category, String note)
	{
		Recording recording = new Recording(new Date(start));
		recording.setEnabled(incoming);
		recording.setFavorite(starred);
		recording.setNote(note);
		if (category != null)
			recording.setCategoryByName(category);
		// Writes the call; the caller gets back the same object that was saved.
		recording.save();
		return recording;
	}

	/**
	 * Totals the calls across every date group that groupRecords returns for one filter, category
	 * and search text. With a null category and an empty search, AllCalls counts all three calls
	 * saved in the first test.
	 */
	private static int count(FilterType filter, Category category, String search)
	{
		int total = 0;
		// groupRecords yields untyped objects, so each one is cast to CallGroup before its records
		// are counted.
		for (Object group : CallGroup.groupRecords(Grouping.Date, filter, search, category))
			total += ((CallGroup) group).getRecords().size();
		return total;
	}

	@Test
	public void savedCallsReadBackByFilterAndCategory()
	{
		RecordingDatabase db = RecordingDatabase.getInstance();
		db.addCategory("Work");
		long now = System.currentTimeMillis();
		// Three calls, one, two and three hours old. Two are incoming, one is starred, two are
		// filed under Work, and only the third note contains "dent".
		saveCall(now - HOUR, true, true, "Work", "budget");
		saveCall(now - 2 * HOUR, false, false, "Work", "lunch");
		saveCall(now - 3 * HOUR, true, false, null, "dentist");

		Category work = db.getCategoryByName("Work");
		assertEquals(3, count(FilterType.AllCalls, null, ""));
		assertEquals(2, count(FilterType.Incoming, null, ""));
		assertEquals(1, count(FilterType.Outgoing, null, ""));
		assertEquals(1, count(FilterType.Starred, null, ""));
		assertEquals(2, count(FilterType.AllCalls, work, ""));
		assertEquals(1, count(FilterType.Incoming, work, ""));
		// The upper-case search "DENT" still finds "dentist", so the match ignores case.
		assertEquals(1, count(FilterType.AllCalls, null, "DENT"));

		// The date-sorted list puts the newest call first, so index 0 is the one-hour-old "budget"
		// call. It is reloaded by id to check that its note, star and category were stored.
		Recording read = db.getRecording(((Recording) db.getRecordingsSorted(Grouping.Date).get(0)).getId());
		assertEquals("budget", read.getNote());
		assertTrue(read.isFavorite());
		assertEquals("Work", read.getCategory().getName());
	}

	@Test
	public void unlicensedListStopsAtTheCapThatOnAppReadySets()
	{
		long now = System.currentTimeMillis();
		// Saves 25 calls, five more than the cap of 20 checked below, before onAppReady runs.
		for (int i = 0; i < 25; i++)
			saveCall(now - i * HOUR, true, false, null, "call " + i);

		((BaseApplication) RuntimeEnvironment.getApplication()).onAppReady();

		// After onAppReady the database reports a cap of 20. The sorted list and the grouped count
		// both stop at 20 instead of 25.
		assertEquals(20, RecordingDatabase.getInstance().getMaxQueryResultSize());
		assertEquals(20, RecordingDatabase.getInstance().getRecordingsSorted(Grouping.Date).size());
		assertEquals(20, count(FilterType.AllCalls, null, ""));
	}

	@Test
	public void exportThenImportRestoresTheCalls() throws Exception
	{
		long now = System.currentTimeMillis();
		saveCall(now - HOUR, true, true, null, "first");
		saveCall(now - 2 * HOUR, false, false, null, "second");
		// The folder sits under the cache directory. mkdirs must return true, so it did not exist
		// before.
		File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "export");
		assertTrue(folder.mkdirs());

		RecordingDatabase db = RecordingDatabase.getInstance();
		// The export writes exactly one file ending in .zip into the folder, which listFiles picks
		// out by that extension.
		assertTrue(db.exportDatabase(folder.getPath()));
		File[] zips = folder.listFiles((dir, name) -> name.endsWith(".zip"));
		assertEquals(1, zips.length);

		// Every call is deleted and the list is checked empty, so the later import is the only
		// thing that can bring the calls back.
		db.deleteRecordings(new ArrayList(db.getRecordingsSorted(Grouping.Date)));
		assertEquals(0, db.getRecordingsSorted(Grouping.Date).size());

		assertTrue(db.importDatabase(zips[0].getPath()));
		ArrayList restored = db.getRecordingsSorted(Grouping.Date);
		assertEquals(2, restored.size());
		// The list is newest first, so index 0 is the one-hour-old "first" call, with its star
		// restored.
		assertEquals("first", ((Recording) restored.get(0)).getNote());
		assertTrue(((Recording) restored.get(0)).isFavorite());

		// A file named like a zip but holding plain text must make importDatabase return false.
		File notADatabase = new File(folder, "notes.zip");
		java.nio.file.Files.write(notADatabase.toPath(), "plain text".getBytes());
		assertFalse(db.importDatabase(notADatabase.getPath()));
	}

	@Test
	public void scheduledTaskIsStoredAndHandedToItsBroadcast()
	{
		Application app = RuntimeEnvironment.getApplication();
		// Due one hour after the current wall-clock time.
		Date due = new Date(System.currentTimeMillis() + HOUR);
		// The task is stored under the name "REMINDER_SERVICE" and the id 42, and getTask looks it
		// up by that same pair.
		SchedulerDatabase.getInstance().setTask(new ScheduledTask("REMINDER_SERVICE", 42, "reminder",
				"REMINDER_SERVICE_INTERVAL_TRIGGERED_BROADCAST", due, true));

		assertNotNull(SchedulerDatabase.getInstance().getTask("REMINDER_SERVICE", 42));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// The alarm's trigger time is compared with elapsedRealtime plus one hour, allowing one
		// second either way.
		assertEquals(android.os.SystemClock.elapsedRealtime() + HOUR, alarm.triggerAtTime, 1000);
		// The PendingIntent's saved Intent is what the alarm would deliver. Starting
		// ScheduledTaskIntentHandler with it runs the task.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();

		Robolectric.buildService(ScheduledTaskIntentHandler.class, fired).create().startCommand(0, 1);

		// The last broadcast sent is the handler's. It carries the task's broadcast action, the id
		// 42 as the long extra taskID, and this app's package.
		Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("REMINDER_SERVICE_INTERVAL_TRIGGERED_BROADCAST", sent.getAction());
		assertEquals(42, sent.getLongExtra("taskID", -1));
		assertEquals(app.getPackageName(), sent.getPackage());
	}

	@Test
	public void licenceCheckEndsUnlicensedBehindTheRefusingProvider() throws Exception
	{
		// A one-element array lets the anonymous callback record which outcome arrived. onLicensed
		// leaves it null, so the wait below succeeds only on a non-licensed outcome.
		String[] result = new String[1];
		LicenseCallback callback = new LicenseCallback() {
			public void onLicensed() { }
			public void onNotLicensed() { result[0] = "not licensed"; }
			public void onNotFound() { result[0] = "not found"; }
			public void onError() { result[0] = "error"; }
			public void onNoLicenses() { result[0] = "no licences"; }
		};
		AppLicenseManager manager = AppLicenseManager.getInstance();
		// waitFor polls for up to 5000 ms until one of the callbacks has filled result.
		manager.initialize(RuntimeEnvironment.getApplication(), callback, true);
		assertTrue(AppTestSupport.waitFor(() -> result[0] != null, 5000));

		// Whichever refusal arrived, both the feature licence and the app licence read as
		// unavailable.
		assertFalse(manager.getLicense(JitCallNoteApplication.featureTitle).isAvailable());
		assertFalse(manager.isLicensed(RuntimeEnvironment.getApplication()));
	}
}
