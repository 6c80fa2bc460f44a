/*
 * Robolectric tests of the dialogs the call list shows at start, driven by stored settings. One is
 * the first-run disclaimer, whose accept button unlocks only after its rows are ticked. The
 * disclaimer can also be cancelled. The last test covers the prompt raised after a playback.
 * Results are read back through AppSettings and the shared preferences.
 */
package com.IxneNix.JitCallNote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.R;
import com.IxneNix.JitCallRecorder.RecordingsListActivity;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

/** The recorder-state paths of the call list (disclaimer, "recorded well?" prompt). */
@RunWith(RobolectricTestRunner.class)
public class RecorderStartTest
{
	@Before
	public void setUp() throws Exception
	{
		AppTestSupport.installDevice();
		// The device and recorder state set here is undone by reset() after each test, so every
		// test starts from the same stored settings.
		AppTestSupport.recorderState();
	}

	@After
	public void tearDown() throws Exception
	{
		AppTestSupport.reset();
	}

	private static Activity startList() throws Exception
	{
		return AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), RecordingsListActivity.class));
	}

	private static AlertDialog shownDialog()
	{
		// The latest dialog Robolectric has seen; comparing it by reference shows when a new
		// dialog has replaced an old one.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void acceptingTheDisclaimerRecordsTheInstallAndChecksTheDevice() throws Exception
	{
		// The device dialog shown after acceptance is expected to join these values with a space
		// in upper case: "LGE" and "Nexus 5" give "LGE NEXUS 5".
		ShadowBuild.setManufacturer("LGE");
		ShadowBuild.setModel("Nexus 5");
		new AppSettings().setSuAvailable(false);
		startList();
		AlertDialog disclaimer = shownDialog();
		assertFalse(disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		// One ticked row is not enough, so the accept button stays disabled.
		disclaimer.findViewById(R.id.textLayout3).performClick();
		assertFalse(disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		for (int row : new int[] { R.id.textLayout1, R.id.textLayout2, R.id.textLayout3 })
			disclaimer.findViewById(row).performClick();
		assertTrue(disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		// Waits up to 5 s for a different dialog to become the latest one, which is the device
		// dialog read below.
		assertTrue(AppTestSupport.waitFor(() -> shownDialog() != disclaimer, 5000));
		assertFalse(disclaimer.isShowing());
		assertTrue(new AppSettings().isDisclaimerAccepted());
		// The older preferences file must be marked too; getBoolean defaults to true, so a missing
		// key also fails.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("APP_PREFS", 0).getBoolean("FIRST_USAGE", true));
		assertEquals("LGE NEXUS 5", ((TextView) shownDialog().findViewById(R.id.device)).getText().toString());
	}

	@Test
	public void cancellingTheDisclaimerLeavesTheApp() throws Exception
	{
		Activity list = startList();
		shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Cancelling must finish the list within 1 s and leave the disclaimer unaccepted.
		assertTrue(AppTestSupport.waitFor(list::isFinishing, 1000));
		assertFalse(new AppSettings().isDisclaimerAccepted());
	}

	@Test
	public void recordedWellPromptSavesTheAnswer() throws Exception
	{
		AppSettings settings = new AppSettings();
		// The disclaimer is already accepted and a playback is flagged, so the dialog shown at
		// start is the recorded-well prompt.
		settings.setDisclaimerAccepted(true);
		settings.setAudioPlayed(true);
		startList();
		AlertDialog prompt = shownDialog();
		// Starting the list has already cleared the playback flag before any answer is given.
		assertFalse(settings.isAudioPlayed());
		prompt.findViewById(R.id.checkBox).performClick();
		// The ticked box is stored even though the prompt is answered with the negative button.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(AppTestSupport.waitFor(() -> !prompt.isShowing(), 1000));
		assertTrue(settings.isRecordingInstructionsDismissed());
	}
}
