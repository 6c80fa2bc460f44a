/*
 * Robolectric tests of the comments settings screen, reached the way a user gets there: app start,
 * drawer, then the Settings row. Each test changes a setting by clicking its row, or by picking in
 * a child list started for a result. It then checks the stored value in AppSettings and the screen
 * rebuilt from the same Intent. pickInChild() builds the child from the intent the screen started,
 * runs the pick and hands the result back. clickRow() stands in for a tap on a list row. Changes
 * of language and theme recreate the screen, so those tests idle the main looper before checking.
 */
package com.IxneNix.JitCallRecorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.ButtonLocation;
import com.IxneNix.JitCallRecorder.data.store.Language;
import com.IxneNix.JitCallRecorder.data.store.RecordButtonTheme;
import com.IxneNix.JitCallRecorder.data.store.ThemeColor;
import com.IxneNix.JitCallRecorder.view.Switch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class CommentsSettingsTest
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

	/** App start -> drawer -> Settings: the list runs the queued openSettings() when the drawer has closed. */
	static CommentsSettingsActivity openSettings() throws Exception
	{
		Activity list = AppTestSupport.startApp();
		DrawerLayout drawer = (DrawerLayout) list.findViewById(R.id.drawer_layout);
		drawer.openDrawer(Gravity.START);
		// Drawer motion is settled before checking, because opening and closing animate.
		AppTestSupport.settleDrawer(list);
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		list.findViewById(ResourceIds.settingsButton).performClick();
		// The settings screen is opened only after the drawer has closed, so the drawer is settled
		// again before the started activity is followed.
		AppTestSupport.settleDrawer(list);
		assertFalse(drawer.isDrawerOpen(Gravity.START));
		return (CommentsSettingsActivity) AppTestSupport.follow(list, 1000);
	}

	/** Opens the screen again from the Intent the list built. */
	private static CommentsSettingsActivity reopen(Activity screen) throws Exception
	{
		// Starting again from the same Intent gives a fresh screen that reads every value from
		// storage, which proves the change was saved.
		return (CommentsSettingsActivity) AppTestSupport.start(screen.getIntent());
	}

	/** Starts the activity the screen started for a result, lets the action pick, and hands the result back. */
	private static void pickInChild(Activity parent, Class<?> expected, java.util.function.Consumer<Activity> pick) throws Exception
	{
		// Takes the screen's pending request for a result and checks that it targets the expected
		// child.
		Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
		assertEquals(expected.getName(), started.getComponent().getClassName());
		Activity child = AppTestSupport.start(started);
		pick.accept(child);
		// The pick must finish the child, or there is no result to deliver.
		assertTrue(child.isFinishing());
		// The result goes back with the original request intent, as Android would deliver it.
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static void clickRow(Activity list, int row)
	{
		ListView view = ((android.app.ListActivity) list).getListView();
		// The row's view is made by the adapter for that position, so rows need not be laid out;
		// the row index also serves as the item id.
		view.performItemClick(view.getAdapter().getView(row, null, view), row, row);
	}

	@Test
	public void popupSwitchLastsAfterReopen() throws Exception
	{
		CommentsSettingsActivity screen = openSettings();
		boolean before = new AppSettings().isPopupEnabled();
		screen.findViewById(ResourceIds.isCommentsEnabledLayout).performClick();
		// One click on the row flips the stored value, whatever it was before.
		assertEquals(!before, new AppSettings().isPopupEnabled());
		assertEquals(!before, ((Switch) reopen(screen).findViewById(ResourceIds.isCommentsEnabled)).isChecked());
	}

	@Test
	public void languageChangesLocaleAndRecreates() throws Exception
	{
		CommentsSettingsActivity screen = openSettings();
		screen.findViewById(ResourceIds.languageLayout).performClick();
		// Rows follow the Language enum order, so German's ordinal is its row.
		pickInChild(screen, SimpleListSingleChoiceActivity.class, list -> clickRow(list, Language.German.ordinal()));
		// Running the main looper lets the queued recreation happen, after which the old screen is
		// destroyed.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isDestroyed());
		assertEquals(Language.German, new AppSettings().getLocale());
		// The locale is applied to the screen's resources, not only stored.
		assertEquals("de", screen.getResources().getConfiguration().locale.getLanguage());
		assertEquals("German", ((TextView) reopen(screen).findViewById(ResourceIds.languageSecondary)).getText().toString());
	}

	@Test
	public void themeAndNotesButtonColoursThroughPicker() throws Exception
	{
		CommentsSettingsActivity screen = openSettings();
		screen.findViewById(ResourceIds.appThemeColorLayout).performClick();
		// Row 1 of the picker is ThemeColor.values()[1]; the theme change recreates the screen
		// like a language change.
		pickInChild(screen, TextWithImageDialog.class, list -> clickRow(list, 1));
		assertEquals(ThemeColor.values()[1], new AppSettings().getAppThemeColor());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isDestroyed());

		screen = reopen(screen);
		screen.findViewById(ResourceIds.notesButtonColorLayout).performClick();
		pickInChild(screen, TextWithImageDialog.class, list -> clickRow(list, 2));
		// The notes button colour is stored without a recreate check; row 2 maps to
		// RecordButtonTheme.values()[2].
		assertEquals(RecordButtonTheme.values()[2], new AppSettings().getNotesButtonColor());

		screen = reopen(screen);
		// Each row's secondary text shows the chosen value's label.
		assertEquals(screen.getString(ThemeColor.values()[1].getNameRes()), ((TextView) screen.findViewById(ResourceIds.appThemeColorSecondary)).getText().toString());
		assertEquals(screen.getString(RecordButtonTheme.values()[2].getRecordRes()), ((TextView) screen.findViewById(ResourceIds.notesButtonColorSecondary)).getText().toString());
	}

	@Test
	public void popupLocationAndRestoreLastAfterReopen() throws Exception
	{
		CommentsSettingsActivity screen = openSettings();
		screen.findViewById(ResourceIds.popupLocationLayout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView rows = dialog.getListView();
		// The location dialog's row 1 maps to ButtonLocation.values()[1]; choosing it closes the
		// dialog once the looper has run.
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// After a location is chosen, its row stays enabled.
		assertTrue(screen.findViewById(ResourceIds.popupLocationLayout).isEnabled());
		boolean restore = new AppSettings().isRestorePopupLocationEnabled();
		screen.findViewById(ResourceIds.isRestorePopupLocationEnabledLayout).performClick();

		screen = reopen(screen);
		assertEquals(ButtonLocation.values()[1], new AppSettings().getPopupLocation());
		assertEquals(screen.getString(ButtonLocation.values()[1].getLabelRes()), ((TextView) screen.findViewById(ResourceIds.popupLocationSecondary)).getText().toString());
		assertEquals(!restore, ((CheckBox) screen.findViewById(ResourceIds.isRestorePopupLocation)).isChecked());
	}

	@Test
	public void notificationsAndArrowsLastAfterReopen() throws Exception
	{
		CommentsSettingsActivity screen = openSettings();
		AppSettings settings = new AppSettings();
		boolean callEnd = settings.isCallEndNotificationEnabled();
		boolean arrows = settings.isReverseCallDirectionArrows();
		// The call-end notification is turned on first, because the save notification depends on
		// it.
		if (!callEnd)
			screen.findViewById(ResourceIds.isCallEndNotificationEnabledLayout).performClick();
		screen.findViewById(ResourceIds.isSaveNotificationEnabledLayout).performClick();
		screen.findViewById(ResourceIds.isReverseCallDirectionArrowsLayout).performClick();
		// One click on the save row is expected to leave the summary notification off.
		assertFalse(settings.isCallRecordingSummaryNotificationEnabled());

		screen = reopen(screen);
		assertTrue(((CheckBox) screen.findViewById(ResourceIds.isCallEndNotificationEnabled)).isChecked());
		assertFalse(((CheckBox) screen.findViewById(ResourceIds.isSaveNotificationEnabled)).isChecked());
		assertEquals(!arrows, ((CheckBox) screen.findViewById(ResourceIds.isReverseCallDirectionArrows)).isChecked());
		// The AppSettings object made before the clicks sees their changes.
		assertEquals(!arrows, settings.isReverseCallDirectionArrows());
	}

	/** Rule: the save notification hangs on the call-end one; turning that off turns it off and locks its row. */
	@Test
	public void callEndOffDisablesSaveNotificationRow() throws Exception
	{
		new AppSettings().setCallEndNotificationEnabled(true);
		new AppSettings().setCallRecordingSummaryNotificationEnabled(true);
		CommentsSettingsActivity screen = openSettings();
		// Turning off call-end also turns off the save notification in storage.
		screen.findViewById(ResourceIds.isCallEndNotificationEnabledLayout).performClick();
		assertFalse(new AppSettings().isCallRecordingSummaryNotificationEnabled());

		screen = reopen(screen);
		// After a reopen, the save row is locked: its layout is not clickable and its box is
		// disabled.
		assertFalse(screen.findViewById(ResourceIds.isSaveNotificationEnabledLayout).isClickable());
		assertFalse(screen.findViewById(ResourceIds.isSaveNotificationEnabled).isEnabled());
	}

	@Test
	public void manageCategoriesOpensItsScreen() throws Exception
	{
		CommentsSettingsActivity screen = openSettings();
		screen.findViewById(ResourceIds.manageCategoriesLayout).performClick();
		assertTrue(AppTestSupport.follow(screen, 1000) instanceof ManageCategoriesActivity);
	}

	@Test
	public void debugReportMailsZippedLogs() throws Exception
	{
		CommentsSettingsActivity screen = openSettings();
		screen.findViewById(ResourceIds.sendDebugReportLayout).performClick();
		// Advancing the main looper by 600 ms lets the report's delayed work run before the
		// started intent is awaited.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Intent mail = AppTestSupport.nextStarted(screen, 5000);
		assertNotNull(mail);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// message/rfc822 is the MIME type for mail, so the send goes to mail apps.
		assertEquals("message/rfc822", mail.getType());
		// The stream Uri's path is opened as a local file.
		File zip = new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The archive must hold at least one entry; try-with-resources closes it.
		try (ZipFile archive = new ZipFile(zip)) {
			assertTrue(archive.size() > 0);
		}
	}
}
