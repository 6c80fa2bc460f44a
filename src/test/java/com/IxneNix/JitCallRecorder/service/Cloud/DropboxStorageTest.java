/*
 * Robolectric tests of DropboxStorage backups. setUp points the system property
 * jitcallrecorder.cloud.dir at a folder in the cache directory, and the tests check which files
 * appear there. One test enables backup, authorizes through an activity and refresh, backs up each
 * unsynced call, then deletes one backup. The other shows that storage which is neither linked nor
 * enabled writes nothing and leaves the call unsynced. tearDown clears the property after each
 * test.
 */
package com.IxneNix.JitCallRecorder.service.Cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.Recording;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;

/** Cloud backup through the cloud store stand-in, which keeps the files in a local folder. */
@RunWith(RobolectricTestRunner.class)
public class DropboxStorageTest
{
	private File cloud;

	@Before
	public void setUp()
	{
		AppTestSupport.installDevice();
		cloud = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cloud");
		System.setProperty("jitcallrecorder.cloud.dir", cloud.getPath());
	}

	@After
	public void tearDown() throws Exception
	{
		System.clearProperty("jitcallrecorder.cloud.dir");
		AppTestSupport.reset();
	}

	/**
	 * Writes the word "audio" into the file, then saves a call with one party found by number and
	 * that file attached. The saved call counts as unsynced until it is backed up.
	 */
	private static Recording savedCallWithFile(File file, String number) throws Exception
	{
		Files.write(file.toPath(), "audio".getBytes());
		Recording recording = new Recording(new Date());
		ArrayList<Contact> parties = new ArrayList<>();
		parties.add(Contact.getByNumber(number));
		recording.setParties(parties);
		recording.addFile(file.getPath());
		recording.save();
		return recording;
	}

	@Test
	public void linkedStorageBacksUpUnsyncedCallsAndDeletesTheirCopies() throws Exception
	{
		new AppSettings().setDropboxBackupEnabled(true);
		DropboxStorage storage = new DropboxStorage();
		assertFalse(storage.isConfigured());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		storage.startAuthorization(activity);
		// After startAuthorization and refresh, the storage reports itself configured, where
		// before it did not.
		storage.refresh();
		assertTrue(storage.isConfigured());

		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		savedCallWithFile(new File(dir, "call1.wav"), "5551234");
		savedCallWithFile(new File(dir, "call2.wav"), "5559876");
		RecordingDatabase db = RecordingDatabase.getInstance();
		ArrayList<Recording> unsynced = db.getUnsyncedRecordings();
		assertEquals(2, unsynced.size());
		for (Recording recording : unsynced)
			storage.backupRecording(recording);

		// Each backup marks its call as synced, so none remain. Both file names turn up somewhere
		// under the cloud folder.
		assertEquals(0, db.getUnsyncedRecordings().size());
		ArrayList<String> stored = new ArrayList<>();
		for (File file : Files.walk(cloud.toPath()).map(p -> p.toFile()).filter(File::isFile).toArray(File[]::new))
			stored.add(file.getName());
		assertTrue(stored.contains("call1.wav") && stored.contains("call2.wav"));

		// Deleting the backups of only the first unsynced call leaves one regular file under the
		// cloud folder.
		storage.deleteBackups(new ArrayList<>(unsynced.subList(0, 1)));
		assertEquals(1, Files.walk(cloud.toPath()).filter(Files::isRegularFile).count());
	}

	@Test
	public void unlinkedOrDisabledStorageBacksUpNothing() throws Exception
	{
		DropboxStorage storage = new DropboxStorage();
		Recording recording = savedCallWithFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "call.wav"), "5551234");
		// Storage that is neither linked nor enabled leaves the call unsynced and puts no file in
		// the cloud folder. cloud.exists() is checked first because the folder may never be
		// created, and canBackup reads false as well.
		storage.backupRecording(recording);
		assertEquals(1, RecordingDatabase.getInstance().getUnsyncedRecordings().size());
		assertFalse(cloud.exists() && Files.walk(cloud.toPath()).anyMatch(Files::isRegularFile));
		assertFalse(CloudManager.getInstance().canBackup());
	}
}
