/*
 * Robolectric tests of the recording detail screen. Each test saves a call with savedCall, then
 * opens it with open, which refreshes the RecordManager and launches RecordingDetailActivity with
 * the recording id extra. The test then drives the first pager page and checks what was stored.
 * saved pauses the shared controller and reads the recording back from RecordingDatabase, so it
 * can only follow open, which sets that controller. The tests cover menu actions, the category and
 * reminder buttons, playback controls, the layout, recreation after a neighbouring call is
 * deleted, and the prompt that appears back on the call list.
 */
package com.IxneNix.JitCallRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallNote.DeviceProvider;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.Recording;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RecordingDetailTest
{
	/**
	 * installDevice runs before each test and reset after it, so each test builds its own calls,
	 * contacts and settings.
	 */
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

	/** A saved call with two audio files, each known to the player as 60 s long. */
	private static Recording savedCall() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// Alice is added to the device contacts before the lookup, and the page later shows the
		// name found for this number.
		DeviceProvider.addContact(1, "Alice", "5551001");
		// Dated one hour (3,600,000 ms) before now.
		Recording call = new Recording(new Date(System.currentTimeMillis() - 3600000));
		ArrayList parties = new ArrayList();
		parties.add(Contact.findByNumber("5551001", true));
		call.setParties(parties);
		// Two empty files, call_1.wav and call_2.wav, go in the app's files dir: the share test
		// expects two streams, and the track buttons step between indexes 0 and 1.
		for (int i = 1; i <= 2; i++) {
			File file = new File(context.getFilesDir(), "call_" + i + ".wav");
			file.createNewFile();
			call.addFile(file.getAbsolutePath());
			// Registers each file path with ShadowMediaPlayer as 60,000 ms long with zero
			// preparation delay, so the player can prepare an empty file and the skip test can
			// seek within it.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(file.getAbsolutePath())),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		// Saved before open, which passes getId to the activity.
		call.save();
		return call;
	}

	/**
	 * Set by open and used by saved and the rotation test; it holds the activity opened last.
	 */
	private org.robolectric.android.controller.ActivityController<RecordingDetailActivity> controller;

	private RecordingDetailActivity open(Recording call) throws Exception
	{
		// Refreshed first so that the call saved just before is known to the manager when the
		// activity starts.
		com.IxneNix.JitCallRecorder.model.RecordManager.getInstance().refresh();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordingDetailActivity.class);
		intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", call.getId());
		controller = org.robolectric.Robolectric.buildActivity(RecordingDetailActivity.class, intent).setup();
		// A condition that never holds makes waitFor run to its 500 ms limit, giving the screen's
		// startup work time to finish.
		AppTestSupport.waitFor(() -> false, 500);
		return controller.get();
	}

	/** Pauses the screen, which saves the page's edits, and reads the recording back. */
	private Recording saved(Recording call)
	{
		controller.pause();
		// Reads from the database rather than the in-memory call, so assertions see what the pause
		// wrote.
		return com.IxneNix.JitCallRecorder.database.RecordingDatabase.getInstance().getRecording(call.getId());
	}

	@Test
	public void menuSharesListsStarsEditsParticipantsAndRefusesDelete() throws Exception
	{
		Recording call = savedCall();
		RecordingDetailActivity screen = open(call);
		// Only one call is saved here, so the first cached page is the opened call.
		RecordingDetailFragment page = (RecordingDetailFragment) screen.pagerAdapter.getCachedFragment(0);
		((android.widget.EditText) page.getView().findViewById(R.id.comments)).setText("Call back");

		// Share starts a chooser: the actual send intent sits in its EXTRA_INTENT and carries one
		// stream per audio file, two here.
		shadowOf(screen).clickMenuItem(R.id.menu_share);
		Intent share = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		assertEquals(2, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
		shadowOf(screen).clickMenuItem(R.id.menu_share_notes);
		// Sharing notes sends the text typed into the comments field, before any save has
		// happened.
		assertEquals("Call back", shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

		AppSettings settings = new AppSettings();
		shadowOf(screen).clickMenuItem(R.id.menu_add_to_black_list);
		// Each list item adds the call's only party, so each list's first entry is that number.
		assertEquals("5551001", ((Contact) settings.getAutoRecordingBlackList().get(0)).getNumber());
		shadowOf(screen).clickMenuItem(R.id.menu_add_to_white_list);
		assertEquals("5551001", ((Contact) settings.getAutoRecordingWhiteList().get(0)).getNumber());

		// Delete is refused with a toast, and no confirmation dialog opens.
		shadowOf(screen).clickMenuItem(R.id.menu_delete);
		assertEquals(screen.getString(R.string.delete_enabled_on_full_version_only), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(screen).clickMenuItem(R.id.menu_participants);
		// Participants opens a picker for a result with request code 6, and the result is faked
		// with both contacts as JSON strings under EXTRA_JSON_LIST.
		ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(6, picker.requestCode);
		// Bob is added to the device only now, after the picker was started.
		DeviceProvider.addContact(2, "Bob", "5552002");
		ArrayList parties = new ArrayList();
		parties.add(Contact.findByNumber("5551001", true));
		parties.add(Contact.findByNumber("5552002", true));
		Intent chosen = new Intent().putStringArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_JSON_LIST", Contact.toJsonStrings(parties));
		shadowOf(screen).receiveResult(picker.intent, android.app.Activity.RESULT_OK, chosen);

		// Starring is the last edit, and the stored copy must then show the star, both parties and
		// the note together.
		shadowOf(screen).clickMenuItem(R.id.menu_starred);
		Recording stored = saved(call);
		assertTrue(stored.isFavorite());
		assertEquals(2, stored.getParties().size());
		assertEquals("Call back", stored.getNote());
	}

	@Test
	public void reminderAndCategoryButtonsWorkAsOnTheNoteScreen() throws Exception
	{
		Recording call = savedCall();
		RecordingDetailActivity screen = open(call);
		RecordingDetailFragment page = (RecordingDetailFragment) screen.pagerAdapter.getCachedFragment(0);

		page.categoryButton.performClick();
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		// The category button starts CategoriesDialog for a result with request code 1; the dialog
		// is started directly and its result is handed back by hand.
		assertEquals(1, pick.requestCode);
		CategoriesDialog dialog = (CategoriesDialog) AppTestSupport.start(pick.intent);
		((android.widget.EditText) dialog.findViewById(R.id.new_category)).setText("Clients");
		// Adds a category named Clients, then clicks its row, found by its index in the dialog's
		// categories list, which sets the result passed back below.
		dialog.findViewById(R.id.addCategory).performClick();
		int row = dialog.categories.indexOf("Clients");
		dialog.getListView().performItemClick(null, row, row);
		shadowOf(screen).receiveResult(pick.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		assertEquals("Clients", page.categoryButton.getText().toString().trim());

		android.widget.Button reminder = page.getView().findViewById(R.id.editReminderButton);
		reminder.performClick();
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Tomorrow comes from Calendar.add on the current time, which rolls over month and year
		// ends.
		java.util.Calendar tomorrow = java.util.Calendar.getInstance();
		tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
		((android.widget.DatePicker) picker.findViewById(R.id.datePicker)).updateDate(tomorrow.get(java.util.Calendar.YEAR),
				tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs work posted by the positive button before the label is
		// checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Once a date is set, the label must no longer be the add_reminder text.
		assertFalse(reminder.getText().toString().equals(screen.getString(R.string.add_reminder)));

		Recording stored = saved(call);
		assertEquals("Clients", stored.getCategory().getName());
		assertEquals(page.reminderDate, stored.getModifiedDate());
	}

	@Test
	public void opensARecordingAndPlaysSkipsAndMovesBetweenItsFiles() throws Exception
	{
		Recording call = savedCall();
		// the call list loads the recordings that the pager pages through
		RecordingDetailActivity screen = open(call);
		RecordingDetailFragment page = (RecordingDetailFragment) screen.pagerAdapter.getCachedFragment(0);

		StringBuilder texts = new StringBuilder();
		AppTestSupport.visibleTexts(page.getView(), texts);
		assertTrue(texts.toString(), texts.toString().contains("Alice"));

		// The first click starts playback of the first file.
		page.btnPlay.performClick();
		assertTrue(page.mediaPlayer.isPlaying());
		page.getView().findViewById(R.id.btnForward).performClick();
		AppTestSupport.waitFor(() -> false, 100);
		// Forward moves to 5000 ms; the 100 ms wait lets the seek land, and the position is
		// checked within a 500 ms tolerance.
		assertEquals(5000, page.mediaPlayer.getCurrentPosition(), 500);
		page.getView().findViewById(R.id.btnBackward).performClick();
		AppTestSupport.waitFor(() -> false, 100);
		// Backward brings the position back to 0, a step the same size as forward.
		assertEquals(0, page.mediaPlayer.getCurrentPosition(), 500);
		page.getView().findViewById(R.id.btnNext).performClick();
		// Next and previous move currentTrackIndex between the two files.
		assertEquals(1, page.currentTrackIndex);
		page.getView().findViewById(R.id.btnPrevious).performClick();
		assertEquals(0, page.currentTrackIndex);
		page.btnPlay.performClick();
		// A second click on play stops playback.
		assertFalse(page.mediaPlayer.isPlaying());
	}

	@Test
	public void withAudioAndTwoParticipantsTheListShowsAndNoAudioTextIsHidden() throws Exception
	{
		Recording call = savedCall();
		DeviceProvider.addContact(2, "Bob", "5552002");
		// Bob is added to the parties and the call saved again before opening, giving two
		// participants.
		call.getParties().add(Contact.findByNumber("5552002", true));
		call.save();
		android.view.View page = ((RecordingDetailFragment) open(call).pagerAdapter.getCachedFragment(0)).getView();
		// isShown needs the view and each of its ancestors visible, so this checks the page as
		// attached.
		assertFalse(page.findViewById(R.id.noAudioView).isShown());
		assertTrue(page.findViewById(R.id.contacts_list).isShown());
	}

	/** The page beside the open one is of a call deleted meanwhile: after a rotation its restored page finds no recording. */
	@Test
	public void rotatingAfterTheNextCallIsDeletedKeepsTheOpenRecording() throws Exception
	{
		Recording call = savedCall();
		// A second call, two hours (7,200,000 ms) old, gives the pager a page beside the opened
		// one.
		Recording older = new Recording(new Date(System.currentTimeMillis() - 7200000));
		older.save();
		open(call);
		// Deleted after open, with the manager refreshed, so the recreated activity rebuilds from
		// a list without it.
		older.delete();
		com.IxneNix.JitCallRecorder.model.RecordManager.getInstance().refresh();
		// recreate runs the save-and-restore cycle that a rotation does.
		controller.recreate();
		AppTestSupport.waitFor(() -> false, 500);
		RecordingDetailActivity screen = controller.get();
		assertFalse(screen.isFinishing());
		RecordingDetailFragment page = (RecordingDetailFragment) screen.pagerAdapter.getFragment(0);
		// The restored first page must still hold the opened call's id and render its party.
		assertEquals(call.getId(), page.getRecordingId());
		StringBuilder texts = new StringBuilder();
		AppTestSupport.visibleTexts(page.getView(), texts);
		assertTrue(texts.toString(), texts.toString().contains("Alice"));
	}

	@Test
	public void playingARecordingShowsTheRecordedWellPromptBackOnTheList() throws Exception
	{
		AppTestSupport.recorderState();
		new AppSettings().setDisclaimerAccepted(true);
		Recording call = savedCall();
		// The list is started and then paused, so it sits behind the detail screen.
		org.robolectric.android.controller.ActivityController<RecordingsListActivity> list =
				org.robolectric.Robolectric.buildActivity(RecordingsListActivity.class).setup().pause();
		RecordingDetailActivity screen = open(call);
		((RecordingDetailFragment) screen.pagerAdapter.getCachedFragment(0)).btnPlay.performClick();
		screen.onBackPressed();
		// The detail screen is taken down to destroyed before the list resumes, and the prompt is
		// looked for only after that.
		controller.pause().stop().destroy();
		list.resume();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		// getLatestAlertDialog can return null, so the check guards against it before isShowing.
		assertTrue("no prompt", prompt != null && prompt.isShowing());
		assertEquals(screen.getString(R.string.call_recorded_successfully_confirmation),
				((android.widget.TextView) prompt.findViewById(android.R.id.text1)).getText().toString());
	}
}
