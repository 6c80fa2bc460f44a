/*
 * Robolectric tests of the contextual action mode that the call list opens on a long press. setUp
 * adds a Work category and saves two recordings, one now and one a day (86,400,000 ms) older, each
 * with a note. It then starts the app and waits until the licence check reports no full call
 * recording and the list settles with two groups. Tests long-press through the list view's own
 * listener, trigger menu items with action, and read results back from RecordingDatabase by the
 * ids kept in saving order.
 */
package com.IxneNix.JitCallRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.IxneNix.JitCallNote.AppTestSupport;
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

/** Acting on calls selected by a long press in the call list. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsActionModeTest
{
	/**
	 * ids[0] is the newer call and ids[1] the older; each falls on a different day, and the star
	 * tests rely on group 0 holding ids[0] and group 1 holding ids[1].
	 */
	private final long[] ids = new long[2];
	private RecordingsListActivity list;
	private RecordingsListFragment fragment;

	@Before
	public void setUp() throws Exception
	{
		AppTestSupport.installDevice();
		RecordingDatabase.getInstance().addCategory("Work");
		String[] notes = { "Budget review", "Lunch plans" };
		for (int i = 0; i < 2; i++) {
			Recording recording = new Recording(new Date(System.currentTimeMillis() - i * 86400000L));
			recording.setNote(notes[i]);
			recording.save();
			ids[i] = recording.getId();
		}
		list = (RecordingsListActivity) AppTestSupport.startApp();
		fragment = list.recordingsList;
		// The app first assumes the licence; its refusal then reloads the list, dropping any selection.
		assertTrue(AppTestSupport.waitFor(() -> !AppUtils.hasFullCallRecording(), 5000));
		// Another 1500 ms then pass with a never-true condition, letting the reload finish before
		// the groups are counted.
		AppTestSupport.waitFor(() -> false, 1500);
		assertEquals(2, fragment.adapter.getGroupCount());
	}

	@After
	public void tearDown() throws Exception
	{
		AppTestSupport.reset();
	}

	/** A long press on the first call of the given group, through the list's own listener. */
	private void longPress(int group)
	{
		ExpandableListView view = fragment.listView;
		// Group and child 0 become a packed position and then a flat list position; getChildAt
		// takes an index among visible rows, hence the subtraction of the first visible position.
		long packed = ExpandableListView.getPackedPositionForChild(group, 0);
		int flat = view.getFlatListPosition(packed);
		view.getOnItemLongClickListener().onItemLongClick(view, view.getChildAt(flat - view.getFirstVisiblePosition()), flat, packed);
	}

	private void action(int id)
	{
		// performIdentifierAction returns false when no item with this id is handled, which fails
		// the test.
		assertTrue(fragment.actionMode.getMenu().performIdentifierAction(id, 0));
	}

	private static Recording stored(long id)
	{
		return RecordingDatabase.getInstance().getRecording(id);
	}

	@Test
	public void starUnstarAndShareTheSelection() throws Exception
	{
		longPress(0);
		// The action mode title is the selected count as text.
		assertEquals("1", fragment.actionMode.getTitle());
		action(R.id.menu_select_all);
		assertEquals("2", fragment.actionMode.getTitle());
		action(R.id.menu_add_star);
		// Adding a star ends the action mode, so each later step starts with a fresh long press.
		assertNull(fragment.actionMode);
		assertTrue(stored(ids[0]).isFavorite() && stored(ids[1]).isFavorite());

		longPress(1);
		// Only group 1's call is selected, so only it loses the star.
		action(R.id.menu_remove_star);
		assertTrue(stored(ids[0]).isFavorite());
		assertFalse(stored(ids[1]).isFavorite());

		longPress(0);
		action(R.id.menu_select_all);
		// With both calls selected, share notes is hidden, and share sends one text holding each
		// call's note after " - ".
		assertFalse(fragment.actionMode.getMenu().findItem(R.id.menu_share_notes).isVisible());
		action(R.id.menu_share);
		Intent share = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains(" - Budget review") && text.contains(" - Lunch plans"));
	}

	@Test
	public void selectionMovesToThePickedCategory() throws Exception
	{
		longPress(1);
		action(R.id.menu_change_category);
		ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(1, request.requestCode);
		Activity dialog = AppTestSupport.start(request.intent);
		// The row clicked is the index of Work among the database's category names, and the click
		// finishes the dialog.
		int work = RecordingDatabase.getInstance().getCategoryNames().indexOf("Work");
		((CategoriesDialog) dialog).getListView().performItemClick(null, work, work);
		assertTrue(dialog.isFinishing());

		shadowOf(list).receiveResult(request.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		assertEquals("Work", stored(ids[1]).getCategory().getName());
		// Only the selected call moves; the other keeps the default category, and the action mode
		// ends once the result arrives.
		assertEquals(RecordingDatabase.getInstance().getDefaultCategory().getId(), stored(ids[0]).getCategory().getId());
		assertNull(fragment.actionMode);
	}

	@Test
	public void deleteIsRefusedWithoutTheLicence() throws Exception
	{
		longPress(0);
		action(R.id.menu_delete);
		assertEquals(list.getString(R.string.delete_enabled_on_full_version_only), ShadowToast.getTextOfLatestToast());
		// A refused delete leaves the action mode open and the recording stored.
		assertNotNull(fragment.actionMode);
		assertNotNull(stored(ids[0]));
	}
}
