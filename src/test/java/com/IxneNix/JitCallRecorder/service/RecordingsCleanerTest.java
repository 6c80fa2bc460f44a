/*
 * Checks what the app's started services do after storage settings change: automatic deletion
 * under a count, age or folder-size limit, and moving files when a folder layout is picked. Each
 * test saves recordings through call, changes AppSettings, drains and runs every queued service
 * with runStartedServices, then reads back the surviving phone numbers oldest first. Recordings
 * are told apart by their numbers, which encode their age in days.
 */
package com.IxneNix.JitCallRecorder.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.RetentionPeriod;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.Recording;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Auto-delete by the cleaner service, and re-filing by the rename service, as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsCleanerTest
{
	/**
	 * Milliseconds in a day, 86,400,000. It is a long so that daysAgo * DAY stays in long
	 * arithmetic: 40 days is 3,456,000,000 ms, past the int limit.
	 */
	private static final long DAY = 24L * 3600 * 1000;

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

	/** A call that started the given days ago, with a file of the given size. */
	private static Recording call(int daysAgo, long bytes, boolean starred, String note)
	{
		Recording recording = new Recording(new Date(System.currentTimeMillis() - daysAgo * DAY));
		// The number is "5550" plus the age, so 40 days gives "555040" and 3 days gives "55503".
		// Two calls of the same age would get the same number.
		recording.setPhoneNumber("5550" + daysAgo);
		recording.setParties(new ArrayList<>());
		recording.setFiles(new ArrayList<>());
		recording.setStorageSize(bytes);
		recording.setFavorite(starred);
		recording.setNote(note);
		recording.setContactName("");
		// Only saved recordings are seen by RecordingDatabase and the services.
		recording.save();
		return recording;
	}

	/** Runs every service the app started, as Android would. */
	private static void runStartedServices() throws Exception
	{
		Intent intent;
		// getNextStartedService removes each intent it returns, so the loop ends once the queue is
		// empty. A service queued while another runs is picked up in a later pass.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			// The class comes from the intent's component name; asSubclass throws
			// ClassCastException if that class is not a Service.
			Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
			// Calls onCreate and then onStartCommand (flags 0, startId 1) on this thread, so the
			// service's work is done before the next assertion.
			Robolectric.buildService(type, intent).create().startCommand(0, 1);
		}
	}

	private static ArrayList<String> numbers()
	{
		ArrayList<String> result = new ArrayList<>();
		for (Object r : RecordingDatabase.getInstance().getAllRecordingsAscending())
			result.add(((Recording) r).getPhoneNumber());
		return result;
	}

	@Test
	public void fileCountLimitDeletesTheOldestButKeepsStarred() throws Exception
	{
		AppSettings settings = new AppSettings();
		settings.setKeepStarredRecords(true);
		call(40, 10, true, "");
		call(30, 10, false, "");
		call(20, 10, false, "");
		call(10, 10, false, "");
		// With no limit set yet, running the services must keep all four calls.
		runStartedServices();
		assertEquals(4, numbers().size());
		settings.setRecordsCountLimit(2);
		runStartedServices();
		// The limit of 2 applies to the unstarred calls: the starred 40-day call stays, along with
		// the two newest (20 and 10 days), and only the 30-day call is deleted.
		assertEquals("[555040, 555020, 555010]", numbers().toString());
	}

	@Test
	public void retentionPeriodDeletesOlderCallsButKeepsCommented() throws Exception
	{
		AppSettings settings = new AppSettings();
		settings.setKeepCommentedRecords(true);
		call(20, 10, false, "call back");
		call(10, 10, false, "");
		call(3, 10, false, "");
		settings.setRecordsDateLimit(RetentionPeriod.OneWeek);
		runStartedServices();
		// One week removes the 10-day call, keeps the 3-day call, and keeps the 20-day call
		// because it has a note.
		assertEquals("[555020, 55503]", numbers().toString());
	}

	@Test
	public void folderSizeLimitTrimsTheOldestUntilUnderTheLimit() throws Exception
	{
		call(30, 600_000, false, "");
		call(20, 600_000, false, "");
		call(10, 600_000, false, "");
		new AppSettings().setRecordsFilesSizeLimit(1);
		runStartedServices();
		// The three files add up to 1,800,000 bytes; the two oldest are removed, leaving only the
		// newest with 600,000.
		assertEquals("[555010]", numbers().toString());
	}

	@Test
	public void choosingTheFolderLayoutRefilesTheRecordings() throws Exception
	{
		File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "calls");
		File old = new File(root, "old/Recording_NA_1.wav");
		// Both calls must succeed, so a setup failure shows up here and not as a later missing
		// file.
		assertTrue(old.getParentFile().mkdirs() && old.createNewFile());
		new AppSettings().setRecordingFolder(root.getPath());
		Recording recording = call(1, 10, false, "");
		// The recording now points at the file in the old subfolder, which is the file that must
		// be moved.
		recording.setFiles(new ArrayList<>(java.util.List.of(old.getPath())));
		recording.save();
		// Runs the services queued by the saves before the layout is picked, so the next run holds
		// only the re-filing work.
		runStartedServices();

		android.app.Activity storage = Robolectric.buildActivity(com.IxneNix.JitCallRecorder.BackupAndStorageSettingsActivity.class).setup().get();
		storage.findViewById(com.IxneNix.JitCallRecorder.R.id.recordingsFolderStructureLayout).performClick();
		android.widget.ListView layouts = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView();
		// Picks the first entry of the layout dialog's list, position 0.
		layouts.performItemClick(null, 0, 0);
		runStartedServices();

		// The expected file name is the call's local start time plus a suffix: a call started at
		// 14:05:09 gives "14-05-09_outgoing.wav", placed directly under root.
		String name = new java.text.SimpleDateFormat("HH-mm-ss").format(recording.getStartDate()) + "_outgoing.wav";
		File moved = new File(root, name);
		assertTrue(moved.exists());
		// The old folder must be gone once its only file has been moved out.
		assertFalse(old.getParentFile().exists());
		assertEquals(moved.getPath(), RecordingDatabase.getInstance().getRecording(recording.getId()).getFiles().get(0));
	}
}
