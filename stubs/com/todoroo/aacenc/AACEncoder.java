// Stand-in for com.todoroo.aacenc.AACEncoder (android-aac-enc: a JNI wrapper over the VisualOn AAC
// encoder, libaac-encoder.so), which is not on any public registry. It loads no native library:
// the PCM it is given goes through a pipe to Debian's ffmpeg, which writes the AAC (ADTS) file.
// init throws a RuntimeException where ffmpeg can't run. If ffmpeg stops or fails later, the
// partly written AAC file is deleted, so the callers, which keep the AAC only when it exists,
// keep the WAV.
package com.todoroo.aacenc;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class AACEncoder {

	private Process ffmpeg;
	private OutputStream pcmIn;
	private File outputFile;
	private boolean failed;

	/**
	 * Starts ffmpeg reading raw little-endian PCM (unsigned for 8 bits) from its standard input.
	 */
	public synchronized void init(int bitRate, int channels, int sampleRate, int bitsPerSample, String outFile) {
		outputFile = new File(outFile);
		String pcmFormat = bitsPerSample == 8 ? "u8" : "s" + bitsPerSample + "le";
		ProcessBuilder builder = new ProcessBuilder("ffmpeg", "-hide_banner", "-loglevel", "error", "-y",
				"-f", pcmFormat, "-ar", String.valueOf(sampleRate), "-ac", String.valueOf(channels), "-i", "pipe:0",
				"-c:a", "aac", "-b:a", String.valueOf(bitRate), "-f", "adts", outFile);
		builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
		builder.redirectError(ProcessBuilder.Redirect.DISCARD);
		try {
			ffmpeg = builder.start();
		} catch (IOException e) {
			throw new RuntimeException("ffmpeg can't run, no AAC file is written", e);
		}
		pcmIn = ffmpeg.getOutputStream();
		failed = false;
	}

	/** Passes the whole array to ffmpeg; after ffmpeg has stopped, the PCM is dropped. */
	public synchronized void encode(byte[] pcm) {
		if (pcmIn == null || failed)
			return;
		try {
			pcmIn.write(pcm);
		} catch (IOException e) {
			failed = true;
		}
	}

	/** Ends the input and waits for ffmpeg to finish the file; a failed file is deleted. */
	public synchronized void uninit() {
		if (ffmpeg == null)
			return;
		try {
			pcmIn.close();
		} catch (IOException e) {
			failed = true;
		}
		try {
			if (ffmpeg.waitFor() != 0)
				failed = true;
		} catch (InterruptedException e) {
			ffmpeg.destroy();
			failed = true;
			Thread.currentThread().interrupt();
		}
		if (failed)
			outputFile.delete();
		ffmpeg = null;
		pcmIn = null;
	}
}
