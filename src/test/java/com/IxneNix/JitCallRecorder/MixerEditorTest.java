/*
 * Exercises the mixer editor against the device's tinymix through the root shell: toggling,
 * setting and resetting controls, filtering, searching, picking an enum value, importing a
 * controls file, and the empty case without root. Values are checked twice, once through the
 * editor's reloaded adapter and once through deviceMixer's own listing, so a change must reach the
 * device and not only the list. The test starts dialog screens from the Intent the editor
 * requested and hands their result back with receiveResult under the asserted request code. The su
 * path system property decides whether root is granted.
 */
package com.IxneNix.JitCallRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallRecorder.Common.ui.RootShell;
import com.IxneNix.JitCallRecorder.service.audio.MixerControl;
import com.IxneNix.JitCallRecorder.service.audio.MixerControls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MixerEditorTest
{
	@Before
	public void setUp() throws Exception
	{
		AppTestSupport.installDevice();
		// Points root requests at the su under stubs/device. clearStatics then drops the cached
		// statics so no state from an earlier test carries over.
		System.setProperty("jitcallrecorder.su", new File("stubs/device/su").getAbsolutePath());
		clearStatics();
	}

	@After
	public void tearDown() throws Exception
	{
		clearStatics();
		AppTestSupport.reset();
	}

	/**
	 * Sets the static MixerControls instance and TinycapRecorder's cachedConfig to null by
	 * reflection, because static fields keep their values from one test to the next. It runs both
	 * before and after each test, so the order of tests does not matter.
	 */
	static void clearStatics() throws Exception
	{
		Field field = MixerControls.class.getDeclaredField("instance");
		field.setAccessible(true);
		field.set(null, null);
		field = com.IxneNix.JitCallRecorder.service.audio.TinycapRecorder.class.getDeclaredField("cachedConfig");
		field.setAccessible(true);
		field.set(null, null);
	}

	private static MixerEditorActivity openEditor() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// Root must be granted before MixerControls.setup. The test treats a non-null adapter with
		// loadTask null as the end of loading and waits up to 10 s for it.
		assertTrue(RootShell.requestRoot());
		MixerControls.setup(context);
		MixerEditorActivity editor = (MixerEditorActivity) AppTestSupport.start(new Intent(context, MixerEditorActivity.class));
		assertTrue(AppTestSupport.waitFor(() -> editor.adapter != null && editor.loadTask == null, 10000));
		return editor;
	}

	/**
	 * Returns the adapter's control with exactly that name, or null when none matches, in which
	 * case the caller's getter throws.
	 */
	private static MixerControl row(MixerEditorActivity editor, String name)
	{
		for (int i = 0; i < editor.adapter.getCount(); i++)
			if (((MixerControl) editor.adapter.getItem(i)).getName().equals(name))
				return (MixerControl) editor.adapter.getItem(i);
		return null;
	}

	/**
	 * Builds the row's view from the adapter with no recycled view instead of looking it up on
	 * screen, so rows that are not laid out can still be clicked.
	 */
	private static android.view.View rowView(MixerEditorActivity editor, String name)
	{
		ListView list = editor.getListView();
		for (int i = 0; i < editor.adapter.getCount(); i++)
			if (((MixerControl) editor.adapter.getItem(i)).getName().equals(name))
				return editor.adapter.getView(i, null, list);
		return null;
	}

	/** The controls as the stand-in device's tinymix lists them. */
	private static String deviceMixer()
	{
		File tool = new File(RuntimeEnvironment.getApplication().getFilesDir(), "jcr/tinymix_lst_ctl_kk");
		return String.join("\n", RootShell.runCommandWithOutput(tool.getAbsolutePath()).getLines());
	}

	private static MixerEditorActivity reopen(MixerEditorActivity editor) throws Exception
	{
		editor.reload();
		assertTrue(AppTestSupport.waitFor(() -> editor.loadTask == null, 10000));
		return editor;
	}

	@Test
	public void editsControlsReadsThemBackAndResetsThem() throws Exception
	{
		MixerEditorActivity editor = openEditor();
		assertEquals(8, editor.adapter.getCount());

		// bool: a tap on the row toggles it
		rowView(editor, "Main Mic Switch").findViewById(ResourceIds.mixerBoolLayout).performClick();
		// int: the row opens SeekbarListDialog, whose result comes back under request 15
		rowView(editor, "MIXIN1L PGA VOLUME").findViewById(ResourceIds.mixerIntLayout).performClick();
		ShadowActivity.IntentForResult forResult = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(15, forResult.requestCode);
		Activity dialog = AppTestSupport.start(forResult.intent);
		ListView seekRows = ((android.app.ListActivity) dialog).getListView();
		SeekBar bar = findSeekBar(seekRows.getAdapter().getView(0, null, seekRows));
		// Raises the first seek bar by 7. The read-back below expects 12, so the value starts at
		// 5, which is the value the reset later restores.
		bar.setProgress(bar.getProgress() + 7);
		// Passes the dialog's result code and data back to the editor as though the dialog had
		// finished, which lets the editor apply the new value.
		shadowOf(editor).receiveResult(forResult.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

		reopen(editor);
		assertFalse(row(editor, "Main Mic Switch").getBoolValue());
		assertEquals(12, (int) (Integer) row(editor, "MIXIN1L PGA VOLUME").getIntValues().get(0));
		assertTrue(deviceMixer().contains("[N=Main Mic Switch][V=false]"));
		assertTrue(deviceMixer().contains("[N=MIXIN1L PGA VOLUME][V=12]"));

		// reset: the menu opens MultiSelectionActivity with the changed controls
		shadowOf(editor).clickMenuItem(ResourceIds.menu_reset_mixer);
		// The picker lists the 2 controls changed above. Selecting all and pressing reset returns
		// both to their earlier values, true and 5.
		forResult = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(18, forResult.requestCode);
		Activity picker = AppTestSupport.start(forResult.intent);
		assertEquals(2, ((android.app.ListActivity) picker).getListAdapter().getCount());
		((CheckBox) picker.findViewById(ResourceIds.selectAll)).setChecked(true);
		((Button) picker.findViewById(ResourceIds.resetButton)).performClick();
		shadowOf(editor).receiveResult(forResult.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertTrue(AppTestSupport.waitFor(() -> editor.loadTask == null, 10000));
		assertTrue(row(editor, "Main Mic Switch").getBoolValue());
		assertEquals(5, (int) (Integer) row(editor, "MIXIN1L PGA VOLUME").getIntValues().get(0));
	}

	/** Picks the file through the browser's result (request 17) and waits for the import's toast. */
	private static String importFile(MixerEditorActivity editor, File file) throws Exception
	{
		// Asserts that the browser is started under request 17, then returns RESULT_OK with the
		// file's path in the EXTRA_PATH extra, as the browser would.
		shadowOf(editor).clickMenuItem(ResourceIds.menu_import_controls);
		ShadowActivity.IntentForResult browse = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(17, browse.requestCode);
		assertEquals(ExportImportBrowserActivity.class.getName(), browse.intent.getComponent().getClassName());
		// Clearing toasts first keeps an earlier toast from satisfying the wait below.
		org.robolectric.shadows.ShadowToast.reset();
		shadowOf(editor).receiveResult(browse.intent, Activity.RESULT_OK,
				new Intent().putExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH", file.getAbsolutePath()));
		// Advances the main looper's clock by 600 ms so that delayed work posted by the import can
		// run.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
		AppTestSupport.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null, 10000);
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void filtersSearchesChangesAnEnumAndImportsAFile() throws Exception
	{
		MixerEditorActivity editor = openEditor();
		// Navigation item 2 filters to the 2 enum controls, and item 0 brings back all 8. Each
		// switch reloads the list, so the wait needs both the right count and loadTask cleared.
		editor.getActionBar().setSelectedNavigationItem(2);
		assertTrue(AppTestSupport.waitFor(() -> editor.loadTask == null && editor.adapter.getCount() == 2, 5000));
		assertEquals(MixerFilterMode.Enums, editor.filterMode);
		editor.getActionBar().setSelectedNavigationItem(0);
		assertTrue(AppTestSupport.waitFor(() -> editor.loadTask == null && editor.adapter.getCount() == 8, 5000));

		// The options menu is built on a RoboMenu by hand to reach the SearchView.
		org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(editor);
		editor.onCreateOptionsMenu(menu);
		android.widget.SearchView search = (android.widget.SearchView) menu.findItem(ResourceIds.menu_search).getActionView();
		// Two controls match "Mic Switch", and an empty query restores all 8.
		search.setQuery("Mic Switch", false);
		assertTrue(AppTestSupport.waitFor(() -> editor.adapter.getCount() == 2, 5000));
		search.setQuery("", false);
		assertTrue(AppTestSupport.waitFor(() -> editor.adapter.getCount() == 8, 5000));

		// enum: the row opens a single-choice dialog
		rowView(editor, "Capture Source").findViewById(ResourceIds.mixerEnumLayout).performClick();
		// Item 2 of the dialog stores VoiceCall, which is checked both in the reloaded row and on
		// the device.
		shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		reopen(editor);
		assertEquals("VoiceCall", row(editor, "Capture Source").getEnumValue());
		assertTrue(deviceMixer().contains("[N=Capture Source][V=VoiceCall]"));

		File file = File.createTempFile("controls", ".txt");
		// A file holding one control in the bracketed field format that deviceMixer's listing also
		// shows.
		java.nio.file.Files.write(file.toPath(), "[C=7][T=ENUM][N=Voice Rec Mode][V=Both][R=Uplink,Downlink,Both][A=BSV]\n".getBytes());
		assertEquals(editor.getString(AppStringIds.import_succeeded), importFile(editor, file));
		assertTrue(AppTestSupport.waitFor(() -> editor.loadTask == null, 10000));
		assertEquals("Both", row(editor, "Voice Rec Mode").getEnumValue());
		// the import first puts the device's earlier changes back
		String mixer = deviceMixer();
		assertTrue(mixer, mixer.contains("[N=Capture Source][V=MainMic]"));
		file.delete();
	}

	@Test
	public void withoutRootTheListIsEmptyAndAnImportFails() throws Exception
	{
		// Points su at a path that does not exist, so requestRoot fails. The editor then loads an
		// empty list, and the same import reports import_failed.
		System.setProperty("jitcallrecorder.su", new File("stubs/device/no-such-su").getAbsolutePath());
		Context context = RuntimeEnvironment.getApplication();
		assertFalse(RootShell.requestRoot());
		MixerEditorActivity editor = (MixerEditorActivity) AppTestSupport.start(new Intent(context, MixerEditorActivity.class));
		assertTrue(AppTestSupport.waitFor(() -> editor.adapter != null && editor.loadTask == null, 10000));
		assertEquals(0, editor.adapter.getCount());
		File file = File.createTempFile("controls", ".txt");
		java.nio.file.Files.write(file.toPath(), "[C=7][T=ENUM][N=Voice Rec Mode][V=Both][R=Uplink,Downlink,Both][A=BSV]\n".getBytes());
		assertEquals(editor.getString(AppStringIds.import_failed), importFile(editor, file));
		file.delete();
	}

	/**
	 * Searches the view tree depth first for the first SeekBar and returns null when there is
	 * none.
	 */
	private static SeekBar findSeekBar(android.view.View view)
	{
		if (view instanceof SeekBar)
			return (SeekBar) view;
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				SeekBar found = findSeekBar(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
