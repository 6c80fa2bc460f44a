/*
 * Robolectric tests of the note screen that opens from the call list. Each test first saves calls
 * with call(); a smaller minutesAgo makes a newer call. openFirst() then starts the app from its
 * launcher, taps the list's first call and builds the note activity from the intent the list
 * started. It keeps both activity controllers in fields, which page(), back(), started() and
 * returnResult() rely on, so openFirst() must run first. Child screens such as the category,
 * contact and voice-note pickers are built from the intents the note starts. Their results are
 * handed back by hand, and saved values are read from RecordingDatabase after back().
 */
package com.IxneNix.JitCallRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.service.Schedule.ScheduledTask;
import com.IxneNix.JitCallRecorder.service.Schedule.ScheduledTaskIntentHandler;
import com.IxneNix.JitCallRecorder.service.Schedule.SchedulerDatabase;
import android.app.AlertDialog;
import android.content.DialogInterface;
import org.robolectric.shadows.ShadowAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CommentDetailTest
{
	/**
	 * Set by openFirst(); back() resumes this list so it reloads after the note closes.
	 */
	private ActivityController<RecordingsListActivity> list;
	/**
	 * Set by openFirst() and used by every helper that reads the current page or hands a result
	 * back.
	 */
	private ActivityController<CommentDetailActivity> detail;

	/** The device's contacts provider, which also knows the visible-group column of the contact picker's query. */
	public static class Contacts extends com.IxneNix.JitCallNote.DeviceProvider
	{
		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sortOrder)
		{
			// Dropping the visible-group clause lets every stored contact match the picker's
			// query; a null selection is passed on as null rather than calling replace on it.
			return super.query(uri, projection, selection == null ? null : selection.replace(" AND in_visible_group=1", ""), args, sortOrder);
		}
	}

	@Before
	public void setUp()
	{
		AppTestSupport.installDevice();
		// Registered under the contacts authority, so the app's ContactsContract queries reach the
		// provider above.
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
	}

	@After
	public void tearDown() throws Exception
	{
		AppTestSupport.reset();
	}

	private static long call(String number, long minutesAgo)
	{
		// minutesAgo is turned into milliseconds: 10 gives a start 600000 ms before now, so a call
		// at 10 is newer than one at 20.
		Recording r = new Recording(new Date(System.currentTimeMillis() - minutesAgo * 60000));
		r.setPhoneNumber(number);
		ArrayList<Contact> parties = new ArrayList<>();
		// The call's only party is the contact found for its own number.
		parties.add(Contact.getByNumber(number));
		r.setParties(parties);
		r.save();
		// The id is valid only after save(); tests compare it with the page's recording id.
		return r.getId();
	}

	private static String texts(Activity activity)
	{
		StringBuilder out = new StringBuilder();
		// All visible texts under the decor view are gathered into one string, which serves both
		// for contains() checks and as the assertion message.
		AppTestSupport.visibleTexts(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	/** Starts the app from its launcher, taps the list's first call and opens the note it starts. */
	private RecordingDetailFragment2 openFirst() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Activity splash = AppTestSupport.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// The list is built from the intent the splash started within 5 s; setup() takes it to
		// resumed.
		list = Robolectric.buildActivity(RecordingsListActivity.class, AppTestSupport.nextStarted(splash, 5000)).setup();
		ExpandableListView calls = list.get().findViewById(R.id.list);
		// Waits for more than one row, since the row clicked below is at position 1.
		assertTrue(AppTestSupport.waitFor(() -> calls.getCount() > 1, 5000));
		// Position 1, not 0, is the row that opens the newest seeded call, as the tests' id checks
		// expect.
		calls.performItemClick(calls.getChildAt(1), 1, calls.getItemIdAtPosition(1));
		Intent open = AppTestSupport.nextStarted(list.get(), 2000);
		// Pausing the list mirrors Android leaving it while the note is in front; back() resumes
		// it.
		list.pause();
		detail = Robolectric.buildActivity(CommentDetailActivity.class, open).setup();
		return page();
	}

	private RecordingDetailFragment2 page()
	{
		CommentDetailActivity a = detail.get();
		// The page shown is the adapter's fragment at the pager's current item; after a swipe this
		// returns the new page, not the one openFirst() returned.
		return (RecordingDetailFragment2) a.pagerAdapter.getFragment(((android.support.v4.view.ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
	}

	/** Leaves the note with Back and returns to the list. */
	private void back() throws Exception
	{
		// Back goes through the activity first, so it can save the edits; the explicit teardown
		// then runs the rest of the lifecycle.
		detail.get().onBackPressed();
		detail.pause().stop().destroy();
		list.resume();
		// The condition never holds, so this returns only when its 500 ms limit runs out, giving
		// posted work time to run; its result is ignored.
		AppTestSupport.waitFor(() -> false, 500);
	}

	@Test
	public void editTitleNoteAndStarThenSwipe() throws Exception
	{
		long first = call("5551001", 10);
		call("5551002", 20);
		RecordingDetailFragment2 page = openFirst();
		// The newest call, 10 minutes ago, is the one opened.
		assertEquals(first, page.getRecordingId());
		((EditText) page.getView().findViewById(R.id.title)).setText("Budget talk");
		((EditText) page.getView().findViewById(R.id.comments)).setText("send the figures");
		shadowOf(detail.get()).clickMenuItem(R.id.menu_starred);

		android.support.v4.view.ViewPager pager = detail.get().findViewById(R.id.pager);
		// Page 1 is the next, older call, 5551002.
		pager.setCurrentItem(1);
		AppTestSupport.waitFor(() -> false, 200);
		assertTrue(((TextView) page().getView().findViewById(R.id.phone_number)).getText().toString().contains("5551002"));
		// Edits are checked only after back(), which is where the note is expected to save them.
		back();

		Recording saved = RecordingDatabase.getInstance().getRecording(first);
		// The title typed into the note is read back as the recording's contact name.
		assertEquals("Budget talk", saved.getContactName());
		assertEquals("send the figures", saved.getNote());
		assertTrue(saved.isFavorite());
		assertTrue(texts(list.get()), texts(list.get()).contains("Budget talk"));
	}

	/** The note beside the open one is deleted meanwhile: after a rotation its restored page finds no recording. */
	@Test
	public void rotatingAfterTheNextCallIsDeletedKeepsTheOpenNote() throws Exception
	{
		long first = call("5551001", 10);
		long second = call("5551002", 20);
		openFirst();
		// The neighbouring recording is removed from the database and the manager is refreshed, so
		// the restored pager no longer has that page.
		RecordingDatabase.getInstance().getRecording(second).delete();
		com.IxneNix.JitCallRecorder.model.RecordManager.getInstance().refresh();
		detail.recreate();
		AppTestSupport.waitFor(() -> false, 500);
		// The rebuilt activity must not give up because a neighbouring page lost its recording.
		assertTrue(!detail.get().isFinishing());
		assertEquals(first, page().getRecordingId());
		assertTrue(((TextView) page().getView().findViewById(R.id.phone_number)).getText().toString().contains("5551001"));
	}

	/** Starts the activity that the note asked for (startActivityForResult) and returns its controller. */
	private <T extends Activity> ActivityController<T> started(Class<T> type) throws Exception
	{
		// Waits up to 2 s for the note to start something and checks that it is the expected
		// screen before building it.
		Intent next = AppTestSupport.nextStarted(detail.get(), 2000);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup();
	}

	/** Hands the finished activity's result back to the note, as Android does. */
	private void returnResult(ActivityController<? extends Activity> from) throws Exception
	{
		Activity a = from.get();
		// A result exists only once the child has finished, so the child must be finishing.
		assertTrue(a.isFinishing());
		// The child's own intent stands in for the request intent; its code and data go to the
		// note's onActivityResult.
		shadowOf(detail.get()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		from.pause().stop().destroy();
	}

	@Test
	public void pickOrCreateCategory() throws Exception
	{
		long first = call("5551001", 10);
		call("5551002", 20);
		RecordingDetailFragment2 page = openFirst();
		// The category button starts the category picker for a result.
		page.categoryButton.performClick();
		ActivityController<CategoriesDialog> dialog = started(CategoriesDialog.class);
		((EditText) dialog.get().findViewById(R.id.new_category)).setText("Clients");
		dialog.get().findViewById(R.id.addCategory).performClick();
		android.widget.ListView names = dialog.get().getListView();
		// The row index is looked up in the dialog's own list rather than assumed, since the new
		// category can land anywhere.
		int row = dialog.get().categories.indexOf("Clients");
		assertTrue(row >= 0);
		// The null view is enough here because only position and id are read.
		names.performItemClick(null, row, row);
		returnResult(dialog);
		// trim() tolerates whitespace around the button label.
		assertEquals("Clients", page.categoryButton.getText().toString().trim());
		back();
		// The category chosen in the note is stored only when the note is left.
		assertEquals("Clients", RecordingDatabase.getInstance().getRecording(first).getCategory().getName());
	}

	@Test
	public void chooseParticipantsWithSearch() throws Exception
	{
		// Three contacts are stored; the first call is to Ann's number, so she is already a party.
		com.IxneNix.JitCallNote.DeviceProvider.addContact(1, "Ann Lee", "5551001");
		com.IxneNix.JitCallNote.DeviceProvider.addContact(2, "Bob Stone", "5552002");
		com.IxneNix.JitCallNote.DeviceProvider.addContact(3, "Carl Diaz", "5553003");
		long first = call("5551001", 10);
		// The second call exists only so the list has a second row.
		call("5559999", 20);
		openFirst();
		shadowOf(detail.get()).clickMenuItem(R.id.menu_participants);
		ActivityController<ContactsDataSelectionActivity> picker = started(ContactsDataSelectionActivity.class);
		android.widget.ListView contacts = picker.get().findViewById(android.R.id.list);
		assertTrue(AppTestSupport.waitFor(() -> contacts.getCount() == 3, 3000));
		android.widget.SearchView search = (android.widget.SearchView) shadowOf(picker.get()).getOptionsMenu().findItem(R.id.menu_search).getActionView();
		search.setQuery("Bob", false);
		// Searching "Bob" narrows the list to his one row, which is then picked.
		assertTrue(AppTestSupport.waitFor(() -> contacts.getCount() == 1, 3000));
		contacts.performItemClick(contacts.getChildAt(0), 0, 0);
		// Clearing the search before OK checks that the pick survives the filter change.
		search.setQuery("", false);
		assertTrue(AppTestSupport.waitFor(() -> contacts.getCount() == 3, 3000));
		picker.get().findViewById(R.id.okButton).performClick();
		returnResult(picker);
		String shown = texts(detail.get());
		// The two parties are the call's own contact and the one picked.
		assertTrue(shown, shown.contains("Participants (2)"));
		back();
		ArrayList<Contact> parties = RecordingDatabase.getInstance().getRecording(first).getParties();
		assertEquals(2, parties.size());
		// The call's own party comes first, then the picked contact, each identified by its lookup
		// key.
		assertEquals("key1,key2", parties.get(0).getLookupKey() + "," + parties.get(1).getLookupKey());
	}

	/** A participant picked from the contacts list has no number of its own: the call button dials the contact's stored number. */
	@Test
	public void pickedParticipantIsCalledOnItsStoredNumber() throws Exception
	{
		com.IxneNix.JitCallNote.DeviceProvider.addContact(2, "Bob Stone", "5552002");
		// Neither call number belongs to a stored contact; Bob is the only one the picker lists.
		call("5559999", 10);
		call("5559998", 20);
		openFirst();
		shadowOf(detail.get()).clickMenuItem(R.id.menu_participants);
		ActivityController<ContactsDataSelectionActivity> picker = started(ContactsDataSelectionActivity.class);
		android.widget.ListView contacts = picker.get().findViewById(android.R.id.list);
		assertTrue(AppTestSupport.waitFor(() -> contacts.getCount() == 1, 3000));
		contacts.performItemClick(contacts.getChildAt(0), 0, 0);
		picker.get().findViewById(R.id.okButton).performClick();
		returnResult(picker);
		page().getView().findViewById(R.id.imageCall).performClick();
		// The dial intent carries Bob's stored number, not the call's own 5559999.
		assertEquals("tel:5552002", shadowOf(detail.get()).getNextStartedActivity().getDataString());
	}

	@Test
	public void contactButtonsStartIntentsWithTheNumber() throws Exception
	{
		call("5551001", 10);
		call("5551002", 20);
		android.view.View view = openFirst().getView();
		// No contact holds 5551001, so the add-contact button is shown.
		assertEquals(android.view.View.VISIBLE, view.findViewById(R.id.add_contact).getVisibility());
		view.findViewById(R.id.add_contact).performClick();
		Intent add = shadowOf(detail.get()).getNextStartedActivity();
		// Each button starts an intent built from the call's number: insert contact, dial with
		// tel:, and SMS with smsto:.
		assertEquals(android.provider.ContactsContract.Intents.Insert.ACTION, add.getAction());
		assertEquals("5551001", add.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE));
		view.findViewById(R.id.imageCall).performClick();
		assertEquals("tel:5551001", shadowOf(detail.get()).getNextStartedActivity().getDataString());
		view.findViewById(R.id.imageSms).performClick();
		Intent sms = shadowOf(detail.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO + " smsto:5551001", sms.getAction() + " " + sms.getDataString());
	}

	@Test
	public void shareNoteAsText() throws Exception
	{
		call("5551001", 10);
		call("5551002", 20);
		android.view.View view = openFirst().getView();
		((EditText) view.findViewById(R.id.title)).setText("Budget");
		((EditText) view.findViewById(R.id.comments)).setText("send figures");
		shadowOf(detail.get()).clickMenuItem(R.id.menu_share);
		Intent share = shadowOf(detail.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text joins title and note with " - ": "Budget" and "send figures" give
		// "Budget - send figures".
		assertEquals("Budget - send figures", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Behind the refusing licence provider the app is unlicensed: delete is refused with a toast, the call stays. */
	@Test
	public void deleteIsRefusedWithoutFullLicence() throws Exception
	{
		long first = call("5551001", 10);
		call("5551002", 20);
		openFirst();
		shadowOf(detail.get()).clickMenuItem(R.id.menu_delete);
		// The refusal is a toast only; no confirmation dialog is opened.
		assertEquals(detail.get().getString(R.string.delete_enabled_on_full_version_only), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertEquals(null, org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
		back();
		// Leaving the note must not delete the recording either.
		assertTrue(RecordingDatabase.getInstance().getRecording(first) != null);
	}

	/** Sets a reminder for tomorrow; its alarm runs the scheduler, whose broadcast posts the notification; snooze moves it 10 minutes on; then it is deleted. */
	@Test
	public void reminderNotifiesSnoozesAndIsDeleted() throws Exception
	{
		long first = call("5551001", 10);
		call("5551002", 20);
		RecordingDetailFragment2 page = openFirst();
		android.widget.Button button = page.getView().findViewById(R.id.editReminderButton);
		button.performClick();
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		java.util.Calendar tomorrow = java.util.Calendar.getInstance();
		tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
		((android.widget.DatePicker) picker.findViewById(R.id.datePicker)).updateDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> false, 100);
		// Once a reminder is set, the button no longer reads add_reminder.
		assertTrue(!button.getText().toString().equals(detail.get().getString(R.string.add_reminder)));
		// Reminder tasks are keyed by the tag "REMINDER_SERVICE" and the recording id.
		ScheduledTask task = SchedulerDatabase.getInstance().getTask("REMINDER_SERVICE", first);
		assertEquals(page.reminder, task.getDueDate());

		android.app.AlarmManager alarms = (android.app.AlarmManager) detail.get().getSystemService(Context.ALARM_SERVICE);
		org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
		// The trigger time is compared with elapsedRealtime, so the alarm is expected on that
		// clock; it must fall within the next 86400000 ms, one day.
		long inMs = alarm.getTriggerAtMs() - android.os.SystemClock.elapsedRealtime();
		assertTrue(inMs > 0 && inMs <= 86400000L);
		// Runs the scheduler service with the alarm's saved intent, as the alarm firing would,
		// using start id 1.
		Robolectric.buildService(ScheduledTaskIntentHandler.class, shadowOf(alarm.operation).getSavedIntent()).create().startCommand(0, 1);
		AppTestSupport.waitFor(() -> false, 200);
		android.app.NotificationManager notes = (android.app.NotificationManager) detail.get().getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification read is the first one posted.
		android.app.Notification posted = shadowOf(notes).getAllNotifications().get(0);
		assertTrue(posted.extras.getString(android.app.Notification.EXTRA_TITLE).startsWith(detail.get().getString(R.string.call_reminder)));

		long before = System.currentTimeMillis();
		// The notification's first action is snooze; its broadcast is sent directly.
		Intent snooze = shadowOf(posted.actions[0].actionIntent).getSavedIntent();
		RuntimeEnvironment.getApplication().sendBroadcast(snooze);
		AppTestSupport.waitFor(() -> false, 200);
		ScheduledTask snoozed = SchedulerDatabase.getInstance().getTask("REMINDER_SERVICE", first);
		// Snooze moves the due time 600000 ms, 10 minutes, past the time it was pressed, within a
		// 5000 ms tolerance.
		assertEquals(before + 600000, snoozed.getDueDate().getTime(), 5000);

		button.performClick();
		AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Item 1 of the reminder's options dialog deletes it.
		shadowOf(options).clickOnItem(1);
		AppTestSupport.waitFor(() -> false, 100);
		assertEquals(detail.get().getString(R.string.add_reminder), button.getText().toString());
		// deleted: its task and alarm are gone, so nothing fires
		assertEquals(null, SchedulerDatabase.getInstance().getTask("REMINDER_SERVICE", first));
		for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm left : shadowOf(alarms).getScheduledAlarms())
			assertTrue(!"REMINDER_SERVICE".equals(shadowOf(left.operation).getSavedIntent().getStringExtra("taskTAG")));
		back();
		// Setting and deleting a reminder leaves the recording's modified date unset.
		assertEquals(null, RecordingDatabase.getInstance().getRecording(first).getModifiedDate());
	}

	private static void tap(android.view.View view)
	{
		// A down and an up event at (10, 10) reach the view's touch handling, which performClick()
		// would skip.
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/** Tap to record, tap to stop: the host's recorder gives silence, so what counts is the WAV (an AAC beside it where ffmpeg runs) and its entry. */
	@Test
	public void recordPlayAndDeleteVoiceNote() throws Exception
	{
		long first = call("5551001", 10);
		call("5551002", 20);
		RecordingDetailFragment2 page = openFirst();
		page.addVoiceNoteButton.performClick();
		ActivityController<AddVoiceNoteDialog> dialog = started(AddVoiceNoteDialog.class);
		tap(dialog.get().voiceNoteView);
		// the main looper stays still while recording: the halo animation reposts itself forever
		Thread.sleep(300);
		tap(dialog.get().voiceNoteView);
		returnResult(dialog);
		java.util.ArrayList<String> files = RecordingDatabase.getInstance().getRecording(first).getFiles();
		assertEquals(1, files.size());
		java.io.File wav = new java.io.File(files.get(0));
		// 44 bytes is the size of a plain PCM WAV header, so a silent capture may hold no more
		// than that.
		assertTrue(wav.getPath(), wav.getName().endsWith(".wav") && wav.length() >= 44);
		// The media player shadow can play only sources it knows; this registers the file with a
		// 1000 ms duration and no preparation delay.
		org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(detail.get(), android.net.Uri.parse(wav.getPath())),
				new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
		android.widget.ListView notes = page.getView().findViewById(R.id.voice_notes_list);
		notes.measure(0, 0);
		// Without a measure and layout pass the list has no child rows, and getChildAt(0) would
		// find none.
		notes.layout(0, 0, 480, 200);
		com.IxneNix.JitCallRecorder.view.VoiceNoteListItemView row = (com.IxneNix.JitCallRecorder.view.VoiceNoteListItemView) notes.getChildAt(0);
		android.widget.ImageButton play = row.findViewById(R.id.btnPlay);
		play.performClick();
		// While playing, the button shows the pause icon.
		assertEquals(R.drawable.ic_action_playback_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
		row.findViewById(R.id.btnDelete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> false, 100);
		// With no voice notes left, the list is hidden.
		assertEquals(android.view.View.GONE, notes.getVisibility());
		assertTrue(RecordingDatabase.getInstance().getRecording(first).getFiles().isEmpty());
	}

	/** A reminder time that is not after now is refused with a toast and nothing is scheduled. */
	@Test
	public void pastReminderIsRefused() throws Exception
	{
		long first = call("5551001", 10);
		call("5551002", 20);
		RecordingDetailFragment2 page = openFirst();
		page.getView().findViewById(R.id.editReminderButton).performClick();
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((android.widget.DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2020, 0, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.waitFor(() -> false, 100);
		assertEquals(detail.get().getString(R.string.invalid_reminder), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// No task is stored for a refused time.
		assertEquals(null, SchedulerDatabase.getInstance().getTask("REMINDER_SERVICE", first));
	}
}
