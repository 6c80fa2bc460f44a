/*
 * Checks that two menu entries for making and removing fake records appear only when a certain
 * device account is present, while the entry for adding a logged call stays visible either way.
 * With that account, the create entry must fill the database with 1000 fake recordings and the
 * delete entry must remove them again. The account is registered through Robolectric's account
 * manager before the app starts.
 */
package com.IxneNix.JitCallNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.view.Menu;

import com.IxneNix.JitCallRecorder.R;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The developer account's menu creates and deletes fake records. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperMenuTest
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

	private static void addGoogleAccount(String name)
	{
		// Both tests add the account before startApp, so it is present when the screen builds its
		// menu.
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(name, "com.google"));
	}

	@Test
	public void hiddenForOtherAccounts() throws Exception
	{
		addGoogleAccount("someone@mail.example");
		Menu menu = shadowOf(AppTestSupport.startApp()).getOptionsMenu();
		assertFalse(menu.findItem(R.id.menu_duplicate).isVisible());
		assertFalse(menu.findItem(R.id.menu_clear_duplicate).isVisible());
		// The entry for adding a logged call is visible even without the account.
		assertTrue(menu.findItem(R.id.menu_add_logged_call).isVisible());
	}

	@Test
	public void developerCreatesAndDeletesFakeRecords() throws Exception
	{
		addGoogleAccount("developer@mail.example");
		DeviceProvider.addContact(1, "Alice Smith", "5551234");
		Activity list = AppTestSupport.startApp();
		Menu menu = shadowOf(list).getOptionsMenu();
		assertTrue(menu.findItem(R.id.menu_duplicate).isVisible());
		assertTrue(menu.findItem(R.id.menu_clear_duplicate).isVisible());

		shadowOf(list).clickMenuItem(R.id.menu_duplicate);
		// The test keeps checking the count for up to 30 seconds until all 1000 fake records
		// exist.
		assertTrue(AppTestSupport.waitFor(() -> RecordingDatabase.getInstance().getMockRecordings().size() == 1000, 30000));
		// The fake records take their number from the device's only contact.
		assertEquals("5551234", ((com.IxneNix.JitCallRecorder.model.Recording) RecordingDatabase.getInstance().getMockRecordings().get(0)).getPhoneNumber());

		shadowOf(list).clickMenuItem(R.id.menu_clear_duplicate);
		// Deletion is checked the same way, until no fake record remains.
		assertTrue(AppTestSupport.waitFor(() -> RecordingDatabase.getInstance().getMockRecordings().isEmpty(), 30000));
	}
}
