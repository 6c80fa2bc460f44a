/*
 * Robolectric tests of the call list that RecordManager builds. Each test saves calls with call()
 * and reads back the ids or group names that RecordManager.getInstance().getGroups() yields. setUp
 * adds two contacts, Alice at 5551001 and Bob at 5552002, so calls to those numbers get named
 * parties. The tests cover date and contact grouping, the way the direction, star, category and
 * search filters combine, and the cap applied when the list is indexed.
 */
package com.IxneNix.JitCallRecorder.model;

import static org.junit.Assert.assertEquals;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallNote.DeviceProvider;
import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The rules the call list rests on: grouping, the filters and search, and the trial cap. */
@RunWith(RobolectricTestRunner.class)
public class RecordManagerTest
{
	/**
	 * One day in milliseconds. Calls are placed whole days apart from START, so their date order
	 * is never a tie.
	 */
	private static final long DAY = 86400000L;
	private static final long START = 1710064800000L; // 2024-03-10 10:00 UTC

	@Before
	public void setUp()
	{
		AppTestSupport.installDevice();
		DeviceProvider.addContact(1, "Alice", "5551001");
		DeviceProvider.addContact(2, "Bob", "5552002");
	}

	@After
	public void tearDown() throws Exception
	{
		AppTestSupport.reset();
	}

	/**
	 * Saves a call whose parties are the contacts found for each number. With no numbers the call
	 * has no parties, and contact grouping shows it under NO_CONTACTS. The incoming flag goes to
	 * setEnabled, so false saves an outgoing call.
	 */
	private static Recording call(long date, boolean incoming, boolean starred, String note, String... numbers)
	{
		Recording recording = new Recording(new Date(date));
		ArrayList parties = new ArrayList();
		for (String number : numbers)
			parties.add(Contact.findByNumber(number, true));
		recording.setParties(parties);
		recording.setEnabled(incoming);
		recording.setFavorite(starred);
		recording.setNote(note);
		recording.save();
		return recording;
	}

	/** The shown calls' ids, group by group, as the list shows them. */
	private static List<Long> shown()
	{
		List<Long> ids = new ArrayList<>();
		// Walks the groups in order and each group's records in order, so the result reflects both
		// the group order and the order within each group.
		for (Object group : RecordManager.getInstance().getGroups())
			for (Object recording : ((CallGroup) group).getRecords())
				ids.add(((Recording) recording).getId());
		return ids;
	}

	private static List<String> groupNames()
	{
		List<String> names = new ArrayList<>();
		for (Object group : RecordManager.getInstance().getGroups())
			names.add(((CallGroup) group).getName());
		return names;
	}

	@Test
	public void groupsByDateNewestFirstAndByContactWithConferencesAndUnknownCalls()
	{
		// The calls are saved out of date order: oldest, then newest, then a middle one with no
		// parties. The expected newest-first order therefore cannot come from insertion order.
		Recording old = call(START - 2 * DAY, true, false, "", "5551001");
		Recording conference = call(START, true, false, "", "5551001", "5552002");
		Recording unknown = call(START - DAY, true, false, "");
		assertEquals(Arrays.asList(conference.getId(), unknown.getId(), old.getId()), shown());

		// Grouped by contact, the names come from the parties: Alice alone, the conference as
		// "Alice, Bob", and the call with no parties under NO_CONTACTS.
		RecordManager.getInstance().setGrouping(Grouping.Contact);
		assertEquals(Arrays.asList("Alice", "Alice, Bob", "NO_CONTACTS"), groupNames());
	}

	@Test
	public void filtersCombineDirectionStarCategoryAndSearch()
	{
		RecordingDatabase.getInstance().addCategory("Work");
		// Three calls: an incoming one from Alice with the note Budget, a starred outgoing one to
		// Bob, and an outgoing one to Bob filed under Work.
		Recording in = call(START, true, false, "Budget", "5551001");
		Recording out = call(START - DAY, false, true, "", "5552002");
		Recording work = call(START - 2 * DAY, false, false, "", "5552002");
		// The category is set after the first save, so the second save is what stores it.
		work.setCategoryByName("Work");
		work.save();
		RecordManager manager = RecordManager.getInstance();

		// Outgoing keeps the two calls to Bob, newest first. Adding the Work category then narrows
		// the list to the filed call.
		manager.setFilter(FilterType.Outgoing);
		assertEquals(Arrays.asList(out.getId(), work.getId()), shown());
		manager.setCategoryFilter(RecordingDatabase.getInstance().getCategoryByName("Work"));
		assertEquals(Arrays.asList(work.getId()), shown());
		// The category is cleared with null before switching to Starred, so only the star filter
		// applies and one call remains.
		manager.setCategoryFilter(null);
		manager.setFilter(FilterType.Starred);
		assertEquals(Arrays.asList(out.getId()), shown());

		// Search looks at the note, the contact's name and number, ignoring case.
		manager.setFilter(FilterType.AllCalls);
		manager.setSearchText("budget");
		assertEquals(Arrays.asList(in.getId()), shown());
		// Both calls to Bob are found, one outgoing and starred, one filed under Work, because the
		// filter and the category are both cleared.
		manager.setSearchText("bOb");
		assertEquals(Arrays.asList(out.getId(), work.getId()), shown());
		manager.setSearchText("2002");
		assertEquals(Arrays.asList(out.getId(), work.getId()), shown());
	}

	@Test
	public void unlicensedCapShowsTheOldestCalls()
	{
		// onAppReady sets the cap to 20. The test then lowers it to 2, so three saved calls
		// overflow it.
		BaseApplication.getInstance().onAppReady();
		assertEquals(20, RecordingDatabase.getInstance().getMaxQueryResultSize());

		Recording newest = call(START, true, false, "", "5551001");
		Recording middle = call(START - DAY, true, false, "", "5551001");
		Recording oldest = call(START - 2 * DAY, true, false, "", "5551001");
		RecordingDatabase.getInstance().setMaxQueryResultSize(2);
		// indexRecords runs after the cap changes so that the list is rebuilt under the new cap.
		RecordManager.getInstance().indexRecords();
		// With a cap of 2 the list keeps the two oldest calls and drops the newest. getRecordById
		// then returns null for the dropped call.
		assertEquals(Arrays.asList(middle.getId(), oldest.getId()), shown());
		assertEquals(null, RecordManager.getInstance().getRecordById(newest.getId()));
	}
}
