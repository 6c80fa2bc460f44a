/*
 * Tests capture from the sound card behind a root shell: building the list of capture PCMs,
 * loading the capture config, recording into a WAV file, and dropping the sound-card source when
 * root is refused. setUp points the system property jitcallrecorder.su at a stub su so that
 * RootShell.requestRoot can succeed. clearStatics resets cached statics by reflection before and
 * after each test, so no config, mixer or settings carry over from an earlier test.
 */
package com.IxneNix.JitCallRecorder.service.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallRecorder.Common.AudioRecorder;
import com.IxneNix.JitCallRecorder.Common.ui.RootShell;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.AudioSource;
import com.IxneNix.JitCallRecorder.Common.RecordingFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TinycapRecorderTest
{
	@Before
	public void setUp() throws Exception
	{
		AppTestSupport.installDevice();
		// The relative stub path is resolved against the working directory the tests run in.
		System.setProperty("jitcallrecorder.su", new File("stubs/device/su").getAbsolutePath());
		clearStatics();
	}

	@After
	public void tearDown() throws Exception
	{
		clearStatics();
		AppTestSupport.reset();
	}

	private static void clearStatics() throws Exception
	{
		// Setting MixerControls' instance and TinycapRecorder's cachedConfig to null makes the
		// next call build them afresh. A renamed field fails the test with NoSuchFieldException.
		for (Field field : new Field[] { MixerControls.class.getDeclaredField("instance"), TinycapRecorder.class.getDeclaredField("cachedConfig") }) {
			field.setAccessible(true);
			field.set(null, null);
		}
		// AudioSource keeps the AppSettings of the first test's Context
		Field settings = AudioSource.class.getDeclaredField("settings");
		settings.setAccessible(true);
		settings.set(null, new AppSettings());
	}

	@Test
	public void recordsThroughTheSoundCardIntoAWavFile() throws Exception
	{
		assertTrue(RootShell.requestRoot());
		MixerControls.setup(RuntimeEnvironment.getApplication());
		new AppSettings().setAudioSource(AudioSource.SOUND_CARD.getSourceValue());
		// the device's capture settings file (nothing in the app writes it); -1 takes the saved PCM's value
		java.nio.file.Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), ".soundcard").toPath(),
				"[card=-1][device=-1][r=8000][c=-1][b=-1][p=-1][n=-1][m=0]\n".getBytes());
		// Reloads the capture config, so the file written just above is read before the checks.
		TinycapRecorder.resetSoundCard();
		assertTrue(TinycapRecorder.isSoundCardReady());
		assertEquals(AudioSource.SOUND_CARD.getSourceValue(), new AppSettings().getAudioSource());
		// The file gives device -1, so the device comes from the saved PCM. The value 1 matches
		// pcmC0D1c, which the last test shows listed as Default.
		assertEquals(1, TinycapRecorder.getConfig().getDevice());
		// The rate 8000 is taken directly from the file's r=8000.
		assertEquals(8000, TinycapRecorder.getConfig().getRate());

		AudioRecorder recorder = AudioRecorder.create("call_1", RecordingFormat.Capture);
		recorder.startWithFallback();
		File output = new File(recorder.getFilePath());
		// Polls up to 100 × 50 ms, about 5 seconds, until the file is longer than its 44-byte
		// header, so stop comes after some audio has been written.
		for (int i = 0; i < 100 && output.length() <= 44; i++)
			Thread.sleep(50);
		recorder.stop();

		RandomAccessFile wav = new RandomAccessFile(recorder.getFilePath(), "r");
		byte[] riff = new byte[4];
		wav.readFully(riff);
		assertEquals("RIFF", new String(riff, "US-ASCII"));
		wav.seek(40);
		// Offset 40 of the 44-byte header holds the data size in little-endian. readInt reads
		// big-endian, so the bytes are reversed: 40 1F 00 00 gives 8000.
		int dataSize = Integer.reverseBytes(wav.readInt());
		assertTrue(dataSize > 0);
		// Header plus data must account for every byte, so the size field was written after the
		// last sample.
		assertEquals(44 + dataSize, wav.length());
		wav.close();
	}

	@Test
	public void withoutRootNoCaptureDeviceAndTheSoundCardSourceIsDropped() throws Exception
	{
		// A su path that does not exist makes requestRoot return false.
		System.setProperty("jitcallrecorder.su", "/nonexistent/su");
		assertFalse(RootShell.requestRoot());
		new AppSettings().setAudioSource(AudioSource.SOUND_CARD.getSourceValue());
		assertTrue(TinycapRecorder.listCaptureDevices().isEmpty());
		TinycapRecorder.resetSoundCard();
		// Without root, resetSoundCard sets the saved audio source back to 0.
		assertEquals(0, new AppSettings().getAudioSource());
		assertFalse(TinycapRecorder.isSoundCardReady());
		// the Notes edition never reports mixer capture support
		assertFalse(MixerControls.getInstance().checkAvailable());
	}

	@Test
	public void listsEveryCapturePcmAndMarksTheLastAsDefault() throws Exception
	{
		assertTrue(RootShell.requestRoot());
		ArrayList<SoundCard> cards = TinycapRecorder.listCaptureDevices();
		assertEquals(2, cards.size());
		assertEquals("MultiMedia1 (*)(pcmC0D0c)", cards.get(0).toString());
		// Each entry shows its name, "(*)", and its PCM node; only the last one also has " -
		// Default".
		assertEquals("Voice Call Capture (*)(pcmC0D1c - Default)", cards.get(1).toString());
	}
}
