/*
 * Drives the contacts browser end to end on two seeded contacts. The plain list must show both,
 * and a click on the first row must start the detail screen, whose visible text must include that
 * contact's name and number. A search Intent for one surname must then narrow the list to one row.
 * setUp seeds the contacts through AppTestSupport, and tearDown resets shared state so tests do
 * not leak into each other.
 */
package com.IxneNix.JitCallRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.widget.ListView;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallNote.DeviceProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contacts browser, started by its Intent as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class ContactsBrowserTest
{
	@Before
	public void setUp()
	{
		AppTestSupport.installDevice();
		DeviceProvider.addContact(1, "Alice Brown", "5551111");
		DeviceProvider.addContact(2, "Bob Stone", "5552222");
	}

	@After
	public void tearDown() throws Exception
	{
		AppTestSupport.reset();
	}

	private static ListView list(Activity activity) throws Exception
	{
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// Rows may arrive after the activity starts, so this waits up to 3000 ms for a non-empty
		// adapter; the wait's result is ignored, so a list that is still empty then is returned as
		// it is.
		AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 3000);
		return list;
	}

	@Test
	public void listsSearchesAndOpensAContact() throws Exception
	{
		Activity browser = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), ContactsListActivity.class));
		ListView all = list(browser);
		assertEquals(2, all.getAdapter().getCount());

		all.performItemClick(all.getChildAt(0), 0, all.getAdapter().getItemId(0));
		Intent detail = AppTestSupport.nextStarted(browser, 1000);
		assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
		Activity shown = AppTestSupport.start(detail);
		StringBuilder texts = new StringBuilder();
		AppTestSupport.visibleTexts(shown.getWindow().getDecorView(), texts);
		assertTrue(texts.toString(), texts.toString().contains("Alice Brown") && texts.toString().contains("5551111"));

		Intent search = new Intent(RuntimeEnvironment.getApplication(), ContactsListActivity.class)
				.setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Stone");
		ListView found = list(AppTestSupport.start(search));
		assertEquals(1, found.getAdapter().getCount());
	}
}
