/*
 * Drives the call list screen end to end under Robolectric. Each test saves calls through the
 * app's own Recording model, starts the app, and then acts as a user would through the drawer, the
 * action bar, the search view and the list rows. The setup registers two device contacts whose
 * numbers the saved calls use, and the teardown resets the shared app state so each test begins
 * empty. The list fills asynchronously, so the helpers shown and ids poll its adapter until it
 * holds the expected number of calls. They then read back the group names or the recording ids in
 * display order.
 */
package com.IxneNix.JitCallNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SearchView;

import com.IxneNix.JitCallRecorder.AboutActivity;
import com.IxneNix.JitCallRecorder.CommentDetailActivity;
import com.IxneNix.JitCallRecorder.CommentsSettingsActivity;
import com.IxneNix.JitCallRecorder.LoginActivity;
import com.IxneNix.JitCallRecorder.R;
import com.IxneNix.JitCallRecorder.RecordingsListActivity;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.LockType;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.CallGroup;
import com.IxneNix.JitCallRecorder.model.CallSummary;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.Recording;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The call list from the app's start: drawer, grouping, filters, search, opening a call, the trial cap. */
@RunWith(RobolectricTestRunner.class)
public class CallListTest
{
	/**
	 * One day in milliseconds (24 × 60 × 60 × 1000), used to put calls on separate days so that
	 * date grouping splits them.
	 */
	private static final long DAY = 86400000L;
	private static final long START = 1710064800000L; // 2024-03-10 10:00 UTC

	@Before
	public void setUp()
	{
		AppTestSupport.installDevice();
		// The saved calls use these two numbers, so the contact grouping below can show the names
		// Alice and Bob.
		DeviceProvider.addContact(1, "Alice", "5551001");
		DeviceProvider.addContact(2, "Bob", "5552002");
	}

	@After
	public void tearDown() throws Exception
	{
		AppTestSupport.reset();
	}

	/** Saves a call through the app's model, as the call engine does. */
	private static Recording call(String number, long date, boolean incoming, boolean starred, String note)
	{
		// The Date sets the call's start time, which decides its day group and its place in the
		// list, newest first.
		Recording recording = new Recording(new Date(date));
		// Each call gets exactly one party, looked up by its number through the app's Contact
		// model.
		recording.setParties(new ArrayList(Arrays.asList(Contact.findByNumber(number, true))));
		// setEnabled carries the incoming flag: action bar filter 1 keeps only calls saved with
		// true, and filter 2 keeps only calls saved with false.
		recording.setEnabled(incoming);
		recording.setFavorite(starred);
		recording.setNote(note);
		// Every test saves its calls before startApp, so the list finds them on its first load.
		recording.save();
		return recording;
	}

	private static ExpandableListView list(Activity activity)
	{
		return activity.findViewById(R.id.list);
	}

	/** Waits for the list to show the given number of calls and returns its groups' names. */
	private static List<String> shown(Activity activity, int calls) throws InterruptedException
	{
		ExpandableListView view = list(activity);
		// While the list loads, the adapter may be missing or stale, so this polls for up to 3000
		// ms. The wait's result is ignored; if the count never matches, the assert below reports
		// it.
		AppTestSupport.waitFor(() -> view.getExpandableListAdapter() != null && count(view.getExpandableListAdapter()) == calls, 3000);
		ExpandableListAdapter adapter = view.getExpandableListAdapter();
		assertEquals(calls, count(adapter));
		List<String> names = new ArrayList<>();
		// Names are read in adapter order, which is the list's top-to-bottom order of groups.
		for (int i = 0; i < adapter.getGroupCount(); i++)
			names.add(((CallGroup) adapter.getGroup(i)).getName());
		return names;
	}

	/**
	 * Adds up the children of all groups, which is the number of calls shown; group headers are
	 * not counted. For example, groups of 2 and 1 children give 3.
	 */
	private static int count(ExpandableListAdapter adapter)
	{
		int n = 0;
		for (int i = 0; i < adapter.getGroupCount(); i++)
			n += adapter.getChildrenCount(i);
		return n;
	}

	/** Opens the drawer from the action bar's home button, as the user does. */
	private static DrawerLayout openDrawer(Activity activity) throws InterruptedException
	{
		// Clicking android.R.id.home runs the activity's options-item handling, and the assertion
		// below needs that to open the drawer.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		// settleDrawer runs before the open state is read, and the tests call it again after each
		// close or drawer choice.
		AppTestSupport.settleDrawer(activity);
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		return drawer;
	}

	@Test
	public void startShowsCallListWithDrawer() throws Exception
	{
		// A single incoming call is enough for one group with one row.
		call("5551001", START, true, false, "");
		Activity screen = AppTestSupport.startApp();
		assertTrue(screen instanceof RecordingsListActivity);
		// shown waits for 1 call and returns the group names, so a size of 1 means one group.
		assertEquals(1, shown(screen, 1).size());
		DrawerLayout drawer = openDrawer(screen);
		// The group-by list offers two choices; groupsByDateThenByContactChosenInDrawer shows that
		// row 1 groups by contact.
		assertEquals(2, ((ListView) drawer.findViewById(R.id.group_by_list)).getCount());

		// closed with nothing chosen: the calls show again
		drawer.closeDrawer(Gravity.START);
		AppTestSupport.settleDrawer(screen);
		assertEquals(1, shown(screen, 1).size());
	}

	@Test
	public void pinLockShowsLoginFirst() throws Exception
	{
		new AppSettings().setScreenLock(LockType.SecuredWithPin);
		Activity login = AppTestSupport.follow(AppTestSupport.startApp(), 3000);
		assertTrue(login instanceof LoginActivity);
	}

	@Test
	public void groupsByDateThenByContactChosenInDrawer() throws Exception
	{
		// Alice and Bob call an hour apart on one day, and Alice also calls a day earlier. Date
		// grouping gives 2 groups; contact grouping gives Alice with 2 calls and Bob with 1.
		call("5551001", START, true, false, "");
		call("5552002", START + 3600000, true, false, "");
		call("5551001", START - DAY, true, false, "");
		Activity screen = AppTestSupport.startApp();
		assertEquals(2, shown(screen, 3).size());

		DrawerLayout drawer = openDrawer(screen);
		ListView groupBy = drawer.findViewById(R.id.group_by_list);
		// Passing the row's own child view makes this act like a tap on the second grouping; the
		// id argument is the row number.
		groupBy.performItemClick(groupBy.getChildAt(1), 1, 1);
		AppTestSupport.settleDrawer(screen);
		// After regrouping, the groups are Alice then Bob, and all 3 calls are still shown.
		assertEquals(Arrays.asList("Alice", "Bob"), shown(screen, 3));
		assertEquals(2, list(screen).getExpandableListAdapter().getChildrenCount(0));
	}

	@Test
	public void filtersByCategoryChosenInDrawer() throws Exception
	{
		// Two categories are created but only Work is given to a call, so the filter must drop the
		// other, uncategorized call.
		RecordingDatabase.getInstance().addCategory("Work");
		RecordingDatabase.getInstance().addCategory("Home");
		call("5551001", START, true, false, "");
		Recording work = call("5552002", START - DAY, true, false, "");
		// The category is set after the first save, so the second save is the one that stores it.
		work.setCategoryByName("Work");
		work.save();
		Activity screen = AppTestSupport.startApp();
		shown(screen, 2);

		ListView categories = openDrawer(screen).findViewById(R.id.categories_list);
		// all four rows fit in the height that DrawerFragment gives the list
		assertEquals(4, categories.getChildCount());
		assertTrue(categories.getChildAt(categories.getChildCount() - 1).getBottom() <= categories.getHeight());
		int row = 0;
		// The row is found by its CallSummary name rather than a fixed index, so the test does not
		// depend on where Work sorts among the four rows.
		while (!"Work".equals(((CallSummary) categories.getItemAtPosition(row)).getName()))
			row++;
		categories.performItemClick(categories.getChildAt(row), row, row);
		AppTestSupport.settleDrawer(screen);
		// Only the Work call is left: a single row holding its id.
		assertEquals(Arrays.asList(work.getId()), ids(screen, 1));
	}

	@Test
	public void filtersIncomingOutgoingStarredFromActionBar() throws Exception
	{
		// in is incoming, while out and starred are outgoing; starred is also a favourite and
		// dated two days back.
		Recording in = call("5551001", START, true, false, "");
		Recording out = call("5552002", START - DAY, false, false, "");
		Recording starred = call("5552002", START - 2 * DAY, false, true, "");
		Activity screen = AppTestSupport.startApp();
		shown(screen, 3);
		// Navigation item 1 keeps incoming calls only, which is just in.
		screen.getActionBar().setSelectedNavigationItem(1);
		assertEquals(Arrays.asList(in.getId()), ids(screen, 1));
		// Item 2 keeps outgoing calls, newest first: out, then starred.
		screen.getActionBar().setSelectedNavigationItem(2);
		assertEquals(Arrays.asList(out.getId(), starred.getId()), ids(screen, 2));
		// Item 3 keeps favourites whatever their direction, which is only starred.
		screen.getActionBar().setSelectedNavigationItem(3);
		assertEquals(Arrays.asList(starred.getId()), ids(screen, 1));
	}

	@Test
	public void searchesFromSearchViewAndActionSearch() throws Exception
	{
		Recording budget = call("5551001", START, true, false, "budget meeting");
		Recording lunch = call("5552002", START - DAY, true, false, "Lunch plans");
		Activity screen = AppTestSupport.startApp();
		shown(screen, 2);
		// The search view is the action view of the search item in the options menu as Robolectric
		// built it.
		SearchView search = (SearchView) shadowOf(screen).getOptionsMenu().findItem(R.id.menu_search).getActionView();
		// The lower-case query must match the note "Lunch plans", so matching ignores case. submit
		// is false, so the list has to narrow on the text change alone.
		search.setQuery("lunch", false);
		assertEquals(Arrays.asList(lunch.getId()), ids(screen, 1));

		// A separate ACTION_SEARCH intent with the query extra starts a fresh list screen, which
		// must show only the budget call.
		Intent intent = new Intent(Intent.ACTION_SEARCH).setClass(screen, RecordingsListActivity.class).putExtra(SearchManager.QUERY, "budget");
		Activity results = AppTestSupport.start(intent);
		assertEquals(Arrays.asList(budget.getId()), ids(results, 1));
	}

	@Test
	public void tapOnCallOpensItsNote() throws Exception
	{
		Recording recording = call("5551001", START, true, false, "");
		Activity screen = AppTestSupport.startApp();
		shown(screen, 1);
		ExpandableListView view = list(screen);
		// With the only group expanded, flat position 0 is its header and 1 is its first call, so
		// this taps the single recording.
		view.performItemClick(view.getChildAt(1), 1, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(CommentDetailActivity.class.getName(), next.getComponent().getClassName());
		// The note screen gets the recording id in this extra; a missing extra gives -1 and fails
		// the check.
		assertEquals(recording.getId(), next.getLongExtra("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", -1));
	}

	@Test
	public void listStopsAtTrialCapAndOffersFullVersion() throws Exception
	{
		// 25 calls from Alice on 25 consecutive days, 5 more than the list may show.
		for (int i = 0; i < 25; i++)
			call("5551001", START - i * DAY, true, false, "");
		Activity screen = AppTestSupport.startApp();
		// Only 20 of the 25 calls show, and the button text must state that cap.
		shown(screen, 20);
		Button full = screen.findViewById(R.id.list).getRootView().findViewById(R.id.getFullVersionButton);
		assertEquals(View.VISIBLE, full.getVisibility());
		assertTrue(full.getText().toString().contains("20"));
		full.performClick();
		Intent store = shadowOf(screen).getNextStartedActivity();
		// The button opens a VIEW intent whose URI ends with the details query for this package.
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().endsWith("details?id=com.IxneNix.JitCallNote"));
	}

	@Test
	public void drawerEntriesStartTheirScreens() throws Exception
	{
		Activity screen = AppTestSupport.startApp();
		DrawerLayout drawer = openDrawer(screen);
		// Rate opens a view of the same package details.
		drawer.findViewById(R.id.rateButton).performClick();
		assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().endsWith("details?id=com.IxneNix.JitCallNote"));
		drawer.findViewById(R.id.shareButton).performClick();
		// The share intent that was started carries the real share intent in EXTRA_INTENT, and its
		// text ends with the package details.
		Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.IxneNix.JitCallNote"));
		drawer.findViewById(R.id.aboutButton).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Settling here lets the drawer finish closing before openDrawer is called again.
		AppTestSupport.settleDrawer(screen);

		// Settings waits for the drawer to close: RecordingsDrawerToggle.onDrawerClosed opens it.
		openDrawer(screen).findViewById(R.id.settingsButton).performClick();
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		AppTestSupport.settleDrawer(screen);
		assertEquals(CommentsSettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** Waits for the list to show the given number of calls and returns their ids in list order. */
	private static List<Long> ids(Activity activity, int calls) throws InterruptedException
	{
		// shown runs first so the adapter already holds the expected number of calls before any
		// ids are read.
		shown(activity, calls);
		ExpandableListAdapter adapter = list(activity).getExpandableListAdapter();
		List<Long> ids = new ArrayList<>();
		// Ids are read group by group and child by child, which is the list's top-to-bottom order.
		for (int i = 0; i < adapter.getGroupCount(); i++)
			for (int j = 0; j < adapter.getChildrenCount(i); j++)
				ids.add(((Recording) adapter.getChild(i, j)).getId());
		return ids;
	}
}
