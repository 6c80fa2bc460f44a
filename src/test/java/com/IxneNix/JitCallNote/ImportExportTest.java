/*
 * Tests the drawer's Import and export screen and the folder browser it starts. openBrowser starts
 * the app, opens Import and export, taps one of its rows and gets the browser that the tap starts.
 * enter taps a listed name in the browser. choose presses the browser's choose button and hands
 * its result back to Import and export, which then exports or imports and reports the outcome in a
 * toast. waitForToast moves the main looper's clock forward so that toast can appear. All folders
 * and files are created under the external storage root.
 */
package com.IxneNix.JitCallNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.Date;

import com.IxneNix.JitCallRecorder.R;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.Recording;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drawer "Import and export": the folder browser, database export and import. */
@RunWith(RobolectricTestRunner.class)
public class ImportExportTest
{
	/**
	 * Every test builds its folders and files under this external storage root.
	 */
	private final File storage = Environment.getExternalStorageDirectory();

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

	/** Opens Import and export from the drawer, clicks a row and starts the folder browser it opens. */
	private Activity[] openBrowser(int row) throws Exception
	{
		Activity list = AppTestSupport.startApp();
		// The button is found in the list screen's view tree without first opening the drawer.
		list.findViewById(R.id.importAndExportButton).performClick();
		// The screen started by this tap is Import and export; its row tap then starts the
		// browser.
		Activity io = AppTestSupport.follow(list, 2000);
		io.findViewById(row).performClick();
		Activity browser = AppTestSupport.follow(io, 2000);
		// A short pause before the browser's first listing is used.
		AppTestSupport.waitFor(() -> false, 100);
		return new Activity[] { io, browser };
	}

	/** Clicks the browser entry with the given name. */
	private static void enter(Activity browser, String name)
	{
		ListView view = browser.findViewById(android.R.id.list);
		for (int i = 0; i < view.getAdapter().getCount(); i++)
			if (name.equals(view.getAdapter().getItem(i))) {
				view.performItemClick(null, i, i);
				return;
			}
		// Failing here names the missing folder or file instead of letting a later step fail with
		// less to go on.
		throw new AssertionError(name + " not listed");
	}

	/** Chooses the browser's current path and hands its result back to Import and export. */
	private static void choose(Activity io, Activity browser) throws Exception
	{
		browser.findViewById(R.id.choose_button).performClick();
		assertTrue(browser.isFinishing());
		// Robolectric delivers a result only when the test passes it on, so the browser's result
		// code and data go to Import and export here as the answer to a request for the browser's
		// class.
		shadowOf(io).receiveResult(new Intent(io, browser.getClass()), shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
	}

	/** Waits for the toast, letting the main looper's clock run so delayed work starts. */
	static String waitForToast() throws Exception
	{
		AppTestSupport.waitFor(() -> {
			// Each check moves the looper's clock 100 ms so that posted, delayed work runs, for up
			// to 5000 ms in all.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return ShadowToast.getTextOfLatestToast() != null;
		}, 5000);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void exportWritesBackupIntoChosenFolder() throws Exception
	{
		// The target folder must exist before the browser can enter it.
		new File(storage, "Backups").mkdirs();
		// One saved call gives the export something to write.
		Recording call = new Recording(new Date(1700000000000L));
		call.save();
		Activity[] screens = openBrowser(R.id.exportLayout);
		enter(screens[1], "Backups");
		choose(screens[0], screens[1]);

		assertEquals("Export succeeded", waitForToast());
		String[] written = new File(storage, "Backups").list();
		// Exactly one file lands in the chosen folder, named JitBackup_ and ending in .zip.
		assertEquals(1, written.length);
		assertTrue(written[0].startsWith("JitBackup_") && written[0].endsWith(".zip"));
		// The chosen folder is stored as the export path in its canonical form.
		assertEquals(new File(storage, "Backups").getCanonicalPath(), new AppSettings().getExportPath());
	}

	@Test
	public void importOfNonDatabaseFileFails() throws Exception
	{
		// A plain text file, which the import must reject.
		try (FileWriter out = new FileWriter(new File(storage, "notes.txt"))) {
			out.write("not a database");
		}
		Activity[] screens = openBrowser(R.id.importLayout);
		enter(screens[1], "notes.txt");
		choose(screens[0], screens[1]);
		assertEquals("Import failed", waitForToast());
	}

	@Test
	public void importedCallsShowInList() throws Exception
	{
		new File(storage, "Backups").mkdirs();
		Recording call = new Recording(new Date(1700000000000L));
		call.setContactName("Alice Import");
		call.setPhoneNumber("+15550101");
		call.setNote("imported note");
		call.save();
		// The backup is written directly through the database and the call is then deleted, so the
		// list can only show it again if the import restores it.
		assertTrue(RecordingDatabase.getInstance().exportDatabase(new File(storage, "Backups").getPath()));
		RecordingDatabase.getInstance().deleteRecordings(new java.util.ArrayList<>(java.util.List.of(call)));
		// The only file in Backups is that backup.
		String backup = new File(storage, "Backups").list()[0];

		Activity[] screens = openBrowser(R.id.importLayout);
		enter(screens[1], "Backups");
		// For import, the browser selects the file itself, not just its folder.
		enter(screens[1], backup);
		choose(screens[0], screens[1]);
		assertEquals("Import succeeded", waitForToast());

		screens[0].finish();
		Activity list = AppTestSupport.startApp();
		StringBuilder texts = new StringBuilder();
		// The texts are rebuilt on every check, because the list fills after the screen starts.
		AppTestSupport.waitFor(() -> {
			texts.setLength(0);
			AppTestSupport.visibleTexts(list.getWindow().getDecorView(), texts);
			return texts.indexOf("Alice Import") >= 0;
		}, 3000);
		assertTrue(texts.toString(), texts.indexOf("Alice Import") >= 0);
	}

	@Test
	public void browserEntersLeavesAndMakesFolders() throws Exception
	{
		// Music with Old inside gives two levels to enter and leave.
		new File(storage, "Music/Old").mkdirs();
		Activity browser = openBrowser(R.id.exportLayout)[1];
		enter(browser, "Music");
		TextView current = browser.findViewById(R.id.current_directory);
		// The current-directory label shows the canonical path of the folder entered.
		assertEquals(new File(storage, "Music").getCanonicalPath(), current.getText().toString());
		enter(browser, "Old");

		// Navigating up from Old lands back on Music.
		shadowOf(browser).clickMenuItem(R.id.action_navigate_up);
		assertEquals(new File(storage, "Music").getCanonicalPath(), current.getText().toString());

		shadowOf(browser).clickMenuItem(R.id.action_new_folder);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText name = (EditText) shadowOf(dialog).getView();
		// The spaces around the name are dropped: " New " creates Music/New.
		name.setText(" New ");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dialog's click and the relisting finish.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new File(storage, "Music/New").isDirectory());
		ListView entries = browser.findViewById(android.R.id.list);
		// The new folder is listed first, ahead of Old.
		assertEquals("New", entries.getAdapter().getItem(0));

		// Back from Music goes up one level, to the storage root.
		browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(new File(storage.getPath()).getCanonicalPath(), current.getText().toString());
		// Back at the root closes the browser with RESULT_CANCELED, since no folder was chosen.
		browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(browser.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(browser).getResultCode());
	}
}
