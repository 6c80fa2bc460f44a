/*
 * Tests the menu entry that turns a call from the phone's call log into a note. One test fills the
 * database up to the free cap and checks that the entry is refused with a toast and starts
 * nothing. The other seeds a contact and two logged calls in DeviceProvider and walks through the
 * picker screen started for a result. It checks the recording the picker stores, then hands that
 * result back to the list, which must open the note for the new recording.
 */
package com.IxneNix.JitCallNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.CallLog;
import android.widget.ExpandableListView;
import android.widget.SearchView;

import com.IxneNix.JitCallRecorder.CallLogCallsActivity;
import com.IxneNix.JitCallRecorder.CommentDetailActivity;
import com.IxneNix.JitCallRecorder.R;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.Recording;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** Adding a note for a past call picked from the phone's call log. */
@RunWith(RobolectricTestRunner.class)
public class CallLogTest
{
	/**
	 * One day in milliseconds, used to place each saved call on its own day.
	 */
	private static final long DAY = 86400000L;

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

	private static ExpandableListView listOf(Activity activity)
	{
		return (ExpandableListView) activity.findViewById(R.id.list);
	}

	@Test
	public void refusedAtTheFreeCap() throws Exception
	{
		// Twenty calls, one per day going back from now, each with its own number, reach the free
		// cap of 20.
		for (int i = 0; i < 20; i++) {
			Recording recording = new Recording(new Date(System.currentTimeMillis() - i * DAY));
			recording.setPhoneNumber("555000" + i);
			recording.save();
		}
		Activity list = AppTestSupport.startApp();
		// The app first assumes the licence, then its refusal reloads the list under the cap
		assertTrue(AppTestSupport.waitFor(() -> !AppUtils.hasFullCallRecording(), 5000));
		// The condition is never true, so this acts as a fixed pause that lets the reload after
		// the refusal finish before the groups are counted.
		AppTestSupport.waitFor(() -> false, 1500);
		// Each of the 20 calls is on a different day, so 20 groups means all of them are shown.
		assertEquals(20, listOf(list).getExpandableListAdapter().getGroupCount());

		shadowOf(list).clickMenuItem(R.id.menu_add_logged_call);
		// At the cap no picker is started; only the toast answers the menu tap.
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals(list.getString(R.string.cannot_add_from_call_log), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickedCallBecomesANoteAndOpens() throws Exception
	{
		long now = System.currentTimeMillis();
		DeviceProvider.addContact(1, "Alice Smith", "5551234");
		// Alice's call is incoming and an hour old. The second call is outgoing, three days old,
		// and its number matches no contact.
		DeviceProvider.addCall("5551234", now - 3600000L, 60, CallLog.Calls.INCOMING_TYPE);
		DeviceProvider.addCall("5559876", now - 3 * DAY, 30, CallLog.Calls.OUTGOING_TYPE);
		Activity list = AppTestSupport.startApp();

		shadowOf(list).clickMenuItem(R.id.menu_add_logged_call);
		// The picker is requested for a result with code 9; the same intent is passed to
		// receiveResult below so the answer reaches this request.
		ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(CallLogCallsActivity.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(9, request.requestCode);
		// Robolectric only records started activities, so the test starts the picker itself from
		// the recorded intent.
		Activity picker = AppTestSupport.start(request.intent);
		ExpandableListView calls = listOf(picker);
		// The two logged calls fall on different days, so they show as 2 groups once the log has
		// loaded.
		assertTrue(AppTestSupport.waitFor(() -> calls.getExpandableListAdapter() != null
				&& calls.getExpandableListAdapter().getGroupCount() == 2, 5000));

		// Search narrows the log to Alice's call
		SearchView search = (SearchView) shadowOf(picker).getOptionsMenu().findItem(R.id.menu_search).getActionView();
		// The query is lower case while the contact is Alice Smith, and the other call has no
		// contact. So one group with one call left means the search matches contact names and
		// ignores case.
		search.setQuery("alice", false);
		assertTrue(AppTestSupport.waitFor(() -> calls.getExpandableListAdapter().getGroupCount() == 1, 5000));
		assertEquals(1, calls.getExpandableListAdapter().getChildrenCount(0));
		StringBuilder shown = new StringBuilder();
		AppTestSupport.visibleTexts(calls, shown);
		assertTrue(shown.toString(), shown.toString().contains("Alice Smith"));

		// Group headers take flat rows too, so the flat position is worked out from the packed
		// position of child 0 in group 0.
		int flat = calls.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
		calls.performItemClick(null, flat, 0);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		long id = shadowOf(picker).getResultIntent().getLongExtra("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", -1);
		Recording stored = RecordingDatabase.getInstance().getRecording(id);
		assertEquals("5551234", stored.getPhoneNumber());
		// The stored start time must equal the logged call's date exactly.
		assertEquals(now - 3600000L, stored.getStartDate().getTime());
		// isEnabled is true because the logged call was INCOMING_TYPE.
		assertTrue(stored.isEnabled()); // an incoming call

		// Delivering the picker's result to the list as the answer to the same request is what
		// makes the list open the new note.
		shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(CommentDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(id, open.getLongExtra("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", -1));
		Activity note = AppTestSupport.start(open);
		// The note screen must stay open and show the contact's name.
		assertFalse(note.isFinishing());
		StringBuilder noteTexts = new StringBuilder();
		AppTestSupport.visibleTexts(note.getWindow().getDecorView(), noteTexts);
		assertTrue(noteTexts.toString(), noteTexts.toString().contains("Alice Smith"));
	}
}
