package com.IxneNix.JitCallRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallNote.DeviceProvider;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.Recording;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RecordingDetailTest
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

	/** A saved call with two audio files, each known to the player as 60 s long. */
	private static Recording savedCall() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		DeviceProvider.addContact(1, "Alice", "5551001");
		Recording call = new Recording(new Date(System.currentTimeMillis() - 3600000));
		ArrayList parties = new ArrayList();
		parties.add(Contact.findByNumber("5551001", true));
		call.setParties(parties);
		for (int i = 1; i <= 2; i++) {
			File file = new File(context.getFilesDir(), "call_" + i + ".wav");
			file.createNewFile();
			call.addFile(file.getAbsolutePath());
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(file.getAbsolutePath())),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		call.save();
		return call;
	}

	@Test
	public void opensARecordingAndPlaysSkipsAndMovesBetweenItsFiles() throws Exception
	{
		Recording call = savedCall();
		// the call list loads the recordings that the pager pages through (its row layout is mended on main, 9a5f25b)
		com.IxneNix.JitCallRecorder.model.RecordManager.getInstance().refresh();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordingDetailActivity.class);
		intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", call.getId());
		RecordingDetailActivity screen = (RecordingDetailActivity) AppTestSupport.start(intent);
		AppTestSupport.waitFor(() -> false, 500);
		RecordingDetailFragment page = (RecordingDetailFragment) screen.pagerAdapter.getCachedFragment(0);

		StringBuilder texts = new StringBuilder();
		AppTestSupport.visibleTexts(page.getView(), texts);
		assertTrue(texts.toString(), texts.toString().contains("Alice"));

		page.btnPlay.performClick();
		assertTrue(page.mediaPlayer.isPlaying());
		page.getView().findViewById(R.id.btnForward).performClick();
		AppTestSupport.waitFor(() -> false, 100);
		assertEquals(5000, page.mediaPlayer.getCurrentPosition(), 500);
		page.getView().findViewById(R.id.btnBackward).performClick();
		AppTestSupport.waitFor(() -> false, 100);
		assertEquals(0, page.mediaPlayer.getCurrentPosition(), 500);
		page.getView().findViewById(R.id.btnNext).performClick();
		assertEquals(1, page.currentTrackIndex);
		page.getView().findViewById(R.id.btnPrevious).performClick();
		assertEquals(0, page.currentTrackIndex);
		page.btnPlay.performClick();
		assertFalse(page.mediaPlayer.isPlaying());
	}
}
