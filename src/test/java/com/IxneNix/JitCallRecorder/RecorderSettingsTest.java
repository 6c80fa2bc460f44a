/*
 * Walks the settings screens end to end, checking that each row writes its setting to AppSettings
 * and that reopened screens show it again. Activities are built with Robolectric controllers kept
 * in the screens map, so a test can later pause, destroy or recreate the same screen. Navigation
 * follows the app's own Intents: click waits for the Intent a row started and builds that
 * activity, and returnTo passes a finished child's result back to its parent. Dialog rows are
 * answered through the latest AlertDialog using choose and seek, and toggleAndReopen checks that
 * boolean rows survive a close and reopen.
 */
package com.IxneNix.JitCallRecorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import android.widget.ListView;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.AudioEncoder;
import com.IxneNix.JitCallRecorder.data.store.AudioSource;
import com.IxneNix.JitCallRecorder.data.store.ExportFileLayout;
import com.IxneNix.JitCallRecorder.data.store.Language;
import com.IxneNix.JitCallRecorder.data.store.RetentionPeriod;
import com.IxneNix.JitCallRecorder.data.store.OutputFormat;
import com.IxneNix.JitCallRecorder.data.store.RecordingMode;
import com.IxneNix.JitCallRecorder.data.store.StartMode;
import com.IxneNix.JitCallRecorder.data.store.ThemeColor;
import com.IxneNix.JitCallRecorder.model.Contact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecorderSettingsTest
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

	/**
	 * Maps each activity to the controller that built it. Only activities created through open or
	 * start have an entry, so close and recreate work only on those.
	 */
	private final java.util.Map<Activity, ActivityController<? extends Activity>> screens = new java.util.HashMap<>();

	private Activity open(Class<? extends Activity> type) throws Exception
	{
		return start(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	private Activity start(Intent intent) throws Exception
	{
		// The class is read from the Intent's component, so the Intent must name an explicit
		// class; setup takes the activity through to resumed.
		ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		screens.put(screen.get(), screen);
		return screen.get();
	}

	/** Leaves the screen as the back key does: finish, then pause, stop and destroy. */
	private void close(Activity screen)
	{
		screen.finish();
		// Needs a screen made by open or start, because its controller comes from the map.
		screens.get(screen).pause().stop().destroy();
	}

	/** Clicks the row and returns the activity it started. */
	private Activity click(Activity screen, int row) throws Exception
	{
		screen.findViewById(row).performClick();
		// Fails if no activity was started within 2000 ms of the click.
		Intent next = AppTestSupport.nextStarted(screen, 2000);
		assertNotNull(next);
		return start(next);
	}

	/** Taps the item of the dialog the screen shows last. */
	private static void choose(int position) throws Exception
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.getListView();
		// No row view is passed, and the position also serves as the item id.
		list.performItemClick(null, position, position);
		// A condition that is never true makes this a 100 ms pause so the choice can take effect.
		AppTestSupport.waitFor(() -> false, 100);
	}

	/** Hands the finished screen's result to the screen that started it. */
	private static void returnTo(Activity parent, Activity child)
	{
		assertTrue(child.isFinishing());
		// child.getIntent() is the Intent the parent started, which lets Robolectric match the
		// result to the parent's original request.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	@Test
	public void languageAndThemeChangesRecreateTheHub() throws Exception
	{
		// The hub is built outside the screens map, so its controller is used directly to check
		// that the hub is recreated.
		ActivityController<AppSettingsActivity> hub = Robolectric.buildActivity(AppSettingsActivity.class).setup();
		AppSettingsActivity first = hub.get();
		Activity general = click(first, R.id.generalLayout);
		Activity languages = click(general, ResourceIds.languageLayout);
		ListView list = ((android.app.ListActivity) languages).getListView();
		// The row at German's ordinal is clicked, and the assertion below confirms that this row
		// stores German.
		list.performItemClick(null, Language.German.ordinal(), 0);
		returnTo(general, languages);
		AppTestSupport.waitFor(() -> false, 200);
		// The general screen is finished by hand before its result goes to the hub, unlike the
		// languages screen, which is already finishing after its pick.
		general.finish();
		returnTo(first, general);
		AppTestSupport.waitFor(() -> false, 200);
		assertEquals(Language.German, new AppSettings().getLocale());
		// After the language change, hub.get() returns a new activity whose configuration carries
		// the "de" locale.
		AppSettingsActivity second = hub.get();
		assertNotSame(first, second);
		assertEquals("de", second.getResources().getConfiguration().locale.getLanguage());

		Activity display = click(second, R.id.displaySettingsLayout);
		// The hub is stopped while the theme is picked, so its recreation is awaited only after
		// restart and resume.
		hub.pause().stop();
		Activity themes = click(display, ResourceIds.appThemeColorLayout);
		((android.app.ListActivity) themes).getListView().performItemClick(null, 1, 0);
		returnTo(display, themes);
		assertEquals(ThemeColor.values()[1], new AppSettings().getAppThemeColor());
		display.finish();
		hub.restart().resume();
		// The comparison is with the second instance, so this needs a further recreation caused by
		// the theme change.
		assertTrue(AppTestSupport.waitFor(() -> hub.get() != second, 1000));
	}

	@Test
	public void generalSwitchOffLetsARingingCallStartNoService() throws Exception
	{
		Activity general = open(GeneralSettingsActivity.class);
		assertEquals("Enabled", ((android.widget.TextView) ((android.view.ViewGroup) general.findViewById(ResourceIds.isCommentsEnabledLayout)).getChildAt(0)).getText().toString());
		// The row starts as Enabled, so this click switches it off, and the ringing broadcast must
		// then start no PhoneListenerService.
		general.findViewById(ResourceIds.isCommentsEnabledLayout).performClick();
		general.sendBroadcast(new Intent(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(android.telephony.TelephonyManager.EXTRA_STATE, android.telephony.TelephonyManager.EXTRA_STATE_RINGING));
		AppTestSupport.waitFor(() -> false, 100);
		// Drains every service start recorded so far, and none of them may be the phone listener.
		for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
			assertNotEquals(com.IxneNix.JitCallRecorder.service.PhoneListenerService.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void generalRowsKeepTheirSettings() throws Exception
	{
		Activity general = open(GeneralSettingsActivity.class);
		// isRecorderEnabled is read before the click, and the check box after reopening must show
		// its opposite.
		boolean comments = new AppSettings().isRecorderEnabled();
		general.findViewById(ResourceIds.isCommentsEnabledLayout).performClick();
		// These rows open their own screens, which are checked by type only; their results are not
		// returned.
		assertTrue(click(general, ResourceIds.screenLockLayout) instanceof ScreenLockSelectionActivity);
		assertTrue(click(general, ResourceIds.manageCategoriesLayout) instanceof ManageCategoriesActivity);
		close(general);

		Activity again = open(GeneralSettingsActivity.class);
		assertEquals(!comments, ((android.widget.CompoundButton) again.findViewById(ResourceIds.isCommentsEnabled)).isChecked());
	}

	@Test
	public void rootAccessIsRefusedWithoutRootAndGrantedWithIt() throws Exception
	{
		Activity general = open(GeneralSettingsActivity.class);
		try {
			// A su path that does not exist makes the request fail and show a dialog. The finally
			// block clears the property so later tests start without it.
			System.setProperty("jitcallrecorder.su", "/nonexistent/su");
			general.findViewById(ResourceIds.requestRootAccessLayout).performClick();
			assertFalse(new AppSettings().isRootAcquiredOnLastAttempt());
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

			System.setProperty("jitcallrecorder.su", new java.io.File("stubs/device/su").getAbsolutePath());
			general.findViewById(ResourceIds.requestRootAccessLayout).performClick();
			assertTrue(new AppSettings().isRootAcquiredOnLastAttempt());
			ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
			// Advances the main looper by 600 ms, then waits up to 10 s for the progress dialog to
			// close.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
			assertTrue(AppTestSupport.waitFor(() -> !wait.isShowing(), 10000));
		} finally {
			System.clearProperty("jitcallrecorder.su");
		}
	}

	/** Clicks each row, then reopens the screen: each check box shows the flipped value. */
	private void toggleAndReopen(Activity screen, int... rowsAndBoxes) throws Exception
	{
		// rowsAndBoxes alternates row ids and check box ids. Pair i has its row at 2i and its box
		// at 2i+1, so ten ids give five pairs and an odd last id is ignored.
		boolean[] before = new boolean[rowsAndBoxes.length / 2];
		for (int i = 0; i < before.length; i++) {
			// Each box is read before its row is clicked, so before holds the value that the click
			// flips.
			before[i] = ((android.widget.CompoundButton) screen.findViewById(rowsAndBoxes[2 * i + 1])).isChecked();
			screen.findViewById(rowsAndBoxes[2 * i]).performClick();
		}
		close(screen);
		// A fresh instance of the same class must show the stored, flipped state.
		Activity again = open(screen.getClass());
		for (int i = 0; i < before.length; i++)
			assertEquals("row " + i, !before[i], ((android.widget.CompoundButton) again.findViewById(rowsAndBoxes[2 * i + 1])).isChecked());
	}

	/** Picks the row's item in the TextWithImageDialog it opens and hands the result back. */
	private void pickImage(Activity screen, int row, int position) throws Exception
	{
		// The item is clicked by position with no row view, and returnTo then delivers the
		// picker's result to the screen.
		Activity picker = click(screen, row);
		((android.app.ListActivity) picker).getListView().performItemClick(null, position, 0);
		returnTo(screen, picker);
	}

	@Test
	public void displayRowsKeepTheirSettings() throws Exception
	{
		Activity display = open(DisplaySettingsActivity.class);
		display.findViewById(ResourceIds.popupLocationLayout).performClick();
		// choose(1) answers the dialog this row opened, and the ordinals asserted below are the
		// positions picked.
		choose(1);
		display.findViewById(ResourceIds.recordingButtonStyleLayout).performClick();
		choose(1);
		pickImage(display, ResourceIds.recordingButtonColorLayout, 1);
		pickImage(display, ResourceIds.notesButtonColorLayout, 2);
		AppSettings settings = new AppSettings();
		assertEquals(1, settings.getPopupLocation().ordinal());
		assertEquals(1, settings.getRecordingButtonStyle().ordinal());
		assertEquals(1, settings.getRecordingButtonColor().ordinal());
		assertEquals(2, settings.getNotesButtonColor().ordinal());
		toggleAndReopen(display, ResourceIds.isAddNotesButtonVisibleLayout, ResourceIds.isAddNotesButtonVisible,
				ResourceIds.isRestorePopupLocationEnabledLayout, ResourceIds.isRestorePopupLocation,
				ResourceIds.isAnimateNotificationIconWhenRecordingLayout, ResourceIds.isAnimateNotificationIconWhenRecording,
				ResourceIds.isReverseCallDirectionArrowsLayout, ResourceIds.isReverseCallDirectionArrows,
				ResourceIds.isPopupEnabledLayout, ResourceIds.isPopupEnabled);
	}

	@Test
	public void recordingOptionRowsKeepTheirSettings() throws Exception
	{
		RecordingOptionsSettingsActivity options = (RecordingOptionsSettingsActivity) open(RecordingOptionsSettingsActivity.class);
		options.findViewById(R.id.audioSourceLayout).performClick();
		choose(AudioSource.MIC.ordinal());
		options.findViewById(R.id.microphoneSourceLayout).performClick();
		choose(1);
		options.findViewById(R.id.incomingCallAutoRecordingModeLayout).performClick();
		choose(RecordingMode.WhiteListOnly.ordinal());
		options.findViewById(R.id.outgoingCallAutoRecordingModeLayout).performClick();
		choose(RecordingMode.None.ordinal());
		// The first click turns call state sync off at once. The second click asks for
		// confirmation, and only the positive button turns it back on, as the final assertion
		// expects.
		options.findViewById(R.id.isCallStateSyncOnLayout).performClick();
		assertFalse(new AppSettings().isCallStateSyncOn());
		options.findViewById(R.id.isCallStateSyncOnLayout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent white = click(options, R.id.contactsToRecordLayout).getIntent();
		// Each default is the opposite of the expected value, so these assertions pass only if the
		// extra was set.
		assertFalse(white.getBooleanExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_BLACK_LIST", true));
		Intent black = click(options, R.id.contactsToIgnoreLayout).getIntent();
		assertTrue(black.getBooleanExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_BLACK_LIST", false));
		toggleAndReopen(options, R.id.isSpeakerEnabledLayout, R.id.isSpeakerEnabled,
				R.id.isEnableBluetoothRecordingLayout, R.id.isEnableBluetoothRecording,
				R.id.isUseMicOnBluetoothRecordingLayout, R.id.isUseMicOnBluetoothRecording,
				R.id.isSaveNotificationEnabledLayout, R.id.isSaveNotificationEnabled,
				R.id.isCallEndNotificationEnabledLayout, R.id.isCallEndNotificationEnabled);
		AppSettings settings = new AppSettings();
		assertEquals(AudioSource.MIC.getSourceValue(), settings.getAudioSource());
		assertEquals(1, settings.getMicrophoneSource().ordinal());
		assertEquals(RecordingMode.WhiteListOnly, settings.getIncomingCallSettings().getMode());
		assertEquals(RecordingMode.None, settings.getOutgoingCallSettings().getMode());
		assertTrue(settings.isCallStateSyncOn());
	}

	@Test
	public void callAndFileRowsKeepTheirSettings() throws Exception
	{
		toggleAndReopen(open(CallSettingsActivity.class), ResourceIds.suppressNoiseLayout, ResourceIds.suppressNoise,
				ResourceIds.automaticGainControlLayout, ResourceIds.automaticGainControl,
				ResourceIds.echoCancellationLayout, ResourceIds.echoCancellation);
		RecordingFilesOptionsActivity files = (RecordingFilesOptionsActivity) open(RecordingFilesOptionsActivity.class);
		files.findViewById(ResourceIds.volumeOptionsLayout).performClick();
		choose(StartMode.MANUAL.ordinal());
		files.findViewById(ResourceIds.volumeLayout).performClick();
		// Progress 3 for volume and 5 for gain are stored as 130 and 6, so the stored values are
		// not the raw seek bar positions.
		seek(3);
		files.findViewById(ResourceIds.gainLayout).performClick();
		seek(5);
		files.findViewById(ResourceIds.audioEncoderLayout).performClick();
		choose(1);
		files.findViewById(ResourceIds.outputFormatLayout).performClick();
		choose(1);
		AppSettings settings = new AppSettings();
		assertEquals(StartMode.MANUAL, settings.getVolumeOption());
		assertEquals(130, settings.getVolume());
		assertEquals(6, settings.getGain());
		assertEquals(AudioEncoder.values()[1].getEncoderValue(), settings.getAudioEncoder());
		assertEquals(OutputFormat.values()[1].getValue(), settings.getOutputFormat());
		toggleAndReopen(files, ResourceIds.isHQRecordingEnabledLayout, ResourceIds.isHQRecordingEnabled,
				ResourceIds.isRawRecordingCompressedAfterRecordingLayout, ResourceIds.isRawRecordingCompressedAfterRecording,
				ResourceIds.isApplyOnBluetoothLayout, ResourceIds.isApplyOnBluetooth);
	}

	@Test
	public void backupAndStorageRowsKeepTheirSettings() throws Exception
	{
		java.io.File root = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "storage");
		// root/calls is the only subfolder created, and the assertion below shows that item 0 in
		// the directory browser resolves to it.
		assertTrue(new java.io.File(root, "calls").mkdirs());
		new AppSettings().setRecordingFolder(root.getPath());
		Activity backup = open(BackupAndStorageSettingsActivity.class);
		// The Dropbox row is clicked, the screen is paused and resumed, and the row is clicked
		// again; the setting must end up enabled.
		backup.findViewById(R.id.isDropboxBackupEnabledLayout).performClick();
		screens.get(backup).pause().resume();
		backup.findViewById(R.id.isDropboxBackupEnabledLayout).performClick();
		assertTrue(new AppSettings().isDropboxBackupEnabled());

		// Each of these three rows shows the full-version-only message. Dismissing it keeps the
		// next row's dialog as the latest one.
		for (int row : new int[] { R.id.durationLayout, R.id.folderSizeLimitLayout, R.id.filesNumberLimitLayout }) {
			backup.findViewById(row).performClick();
			AlertDialog upsell = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(backup.getString(R.string.feature_enabled_on_full_version_only), ((android.widget.TextView) upsell.findViewById(android.R.id.text1)).getText().toString());
			upsell.dismiss();
		}
		backup.findViewById(R.id.recordingsFolderStructureLayout).performClick();
		choose(1);
		assertEquals(ExportFileLayout.values()[0], new AppSettings().getRecordingsFolderStructure());

		DirectoriesDialogActivity browser = (DirectoriesDialogActivity) click(backup, R.id.recordingFolderLayout);
		browser.getListView().performItemClick(null, 0, 0);
		browser.findViewById(ResourceIds.choose_button).performClick();
		returnTo(backup, browser);
		// The stored folder is compared with the canonical form of the path.
		assertEquals(new java.io.File(root, "calls").getCanonicalPath(), new AppSettings().getRecordingFolder());

		toggleAndReopen(backup, R.id.isBackupAllowedOnWifiOnlyLayout, R.id.isBackupAllowedOnWifiOnly,
				R.id.isBackupAllowedOnChargerOnlyLayout, R.id.isBackupAllowedOnChargerOnly,
				R.id.deleteAlsoFromDropboxLayout, R.id.deleteAlsoFromDropbox,
				R.id.keepStarredRecordsLayout, R.id.keepStarredRecords,
				R.id.keepCommentedRecordsLayout, R.id.keepCommentedRecords);
		// The limit rows only showed the message, so the date and size limits keep NoDate and 0.
		assertEquals(RetentionPeriod.NoDate, new AppSettings().getRecordsDateLimit());
		assertEquals(0, new AppSettings().getRecordsFilesSizeLimit());
	}

	@Test
	public void contactsToRecordAreAddedByThePickerAndRemovedByTheActionMode() throws Exception
	{
		com.IxneNix.JitCallNote.DeviceProvider.addContact(1, "Anna Berg", "+15550101");
		com.IxneNix.JitCallNote.DeviceProvider.addContact(2, "Carl Dahl", "+15550102");
		Intent whiteList = new Intent(RuntimeEnvironment.getApplication(), RecordingContactsActivity.class).putExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_BLACK_LIST", false);
		Activity contacts = start(whiteList);
		// Adding opens a contact picker. Both people are selected and OK returns them, so the
		// white list holds 2.
		shadowOf(contacts).clickMenuItem(R.id.action_add_contact);
		Activity picker = start(AppTestSupport.nextStarted(contacts, 2000));
		ListView people = picker.findViewById(android.R.id.list);
		assertTrue(AppTestSupport.waitFor(() -> people.getChildCount() == 2, 5000));
		shadowOf(people).performItemClick(0);
		shadowOf(people).performItemClick(1);
		picker.findViewById(R.id.okButton).performClick();
		returnTo(contacts, picker);
		assertEquals(2, new AppSettings().getAutoRecordingWhiteList().size());

		ListView list = contacts.findViewById(android.R.id.list);
		AppTestSupport.waitFor(() -> list.getChildCount() == 2, 2000);
		// A long click on the first row starts the fragment's action mode, and the fragment is
		// then looked up by its tag.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		RecordingContactsFragment fragment = (RecordingContactsFragment) ((RecordingContactsActivity) contacts).getSupportFragmentManager().findFragmentByTag("RecordingContactsActivity");
		assertNotNull(fragment.actionMode);
		// The delete action is driven through a new callback on the same fragment and then
		// confirmed. Idling the main looper lets the removal finish before the counts are read.
		new ContactsActionModeCallback(fragment).onActionItemClicked(fragment.actionMode, new org.robolectric.fakes.RoboMenuItem(R.id.menu_delete));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		java.util.ArrayList<?> kept = new AppSettings().getAutoRecordingWhiteList();
		assertEquals(1, kept.size());
		assertEquals(1, list.getAdapter().getCount());
		// Removing a contact from the white list leaves the empty black list untouched.
		assertTrue(new AppSettings().getAutoRecordingBlackList().isEmpty());
	}

	@Test
	public void contactsToIgnoreStayTheIgnoreListAfterARotation() throws Exception
	{
		com.IxneNix.JitCallNote.DeviceProvider.addContact(1, "Anna Berg", "+15550101");
		com.IxneNix.JitCallNote.DeviceProvider.addContact(2, "Carl Dahl", "+15550102");
		AppSettings settings = new AppSettings();
		settings.setAutoRecordingBlackList(new java.util.ArrayList<>(java.util.Arrays.asList(Contact.getByNumber("+15550101"))));
		settings.setAutoRecordingWhiteList(new java.util.ArrayList<>(java.util.Arrays.asList(Contact.getByNumber("+15550102"))));
		// Both lists are captured as JSON strings before the screen opens so they can be compared
		// exactly afterwards.
		java.util.ArrayList<String> black = Contact.toJsonStrings(settings.getAutoRecordingBlackList());
		java.util.ArrayList<String> white = Contact.toJsonStrings(settings.getAutoRecordingWhiteList());
		Activity ignored = click(open(RecordingOptionsSettingsActivity.class), R.id.contactsToIgnoreLayout);
		// recreate acts as a rotation, and the new instance must still show the ignore list with
		// only the blacklisted contact.
		ActivityController<? extends Activity> screen = screens.get(ignored).recreate();
		ListView list = screen.get().findViewById(android.R.id.list);
		AppTestSupport.waitFor(() -> list.getChildCount() > 0, 2000);
		StringBuilder shown = new StringBuilder();
		AppTestSupport.visibleTexts(list, shown);
		assertTrue(shown.toString(), shown.toString().contains("Anna Berg") && !shown.toString().contains("Carl Dahl"));
		screen.get().finish();
		screen.pause().stop().destroy();
		// Closing the recreated screen must leave both stored lists as they were.
		assertEquals(black, Contact.toJsonStrings(new AppSettings().getAutoRecordingBlackList()));
		assertEquals(white, Contact.toJsonStrings(new AppSettings().getAutoRecordingWhiteList()));
	}

	/** Moves the seek bar of the dialog shown last and presses OK. */
	private static void seek(int progress)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((android.widget.SeekBar) dialog.findViewById(ResourceIds.seekBar)).setProgress(progress);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void hubOpensTheSixScreens() throws Exception
	{
		Activity hub = open(AppSettingsActivity.class);
		assertTrue(click(hub, R.id.generalLayout) instanceof GeneralSettingsActivity);
		assertTrue(click(hub, R.id.displaySettingsLayout) instanceof DisplaySettingsActivity);
		assertTrue(click(hub, R.id.backupAndStorageLayout) instanceof BackupAndStorageSettingsActivity);
		// Call settings and file options are reached through the recording options screen, which
		// makes six screens in all.
		Activity options = click(hub, R.id.recordingOptionsLayout);
		assertTrue(click(options, R.id.callSettingsLayout) instanceof CallSettingsActivity);
		assertTrue(click(options, R.id.recordingFilesOptionsSettingsLayout) instanceof RecordingFilesOptionsActivity);
	}
}
