/*
 * Post-processes a finished raw recording. convertToWavAndAac reads the PCM after the input's
 * 44-byte header in chunks sized from the capture config. Each chunk goes through applyGain, is
 * written to a new WAV file and, if enabled, is fed to an AAC encoder. The constructor fixes the
 * volume settings from AppSettings, while limiterGain and currentGain carry over from chunk to
 * chunk and in automatic mode only ever fall, so an instance holds state from every file it has
 * processed. The WAV header is first written with zero sizes and patched from the byte count at
 * the end.
 */
package com.IxneNix.JitCallRecorder.service;

import com.IxneNix.JitCallRecorder.Common.files.FileUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.StartMode;
import com.IxneNix.JitCallRecorder.service.audio.CaptureConfig;
import com.IxneNix.JitCallRecorder.service.audio.TinycapRecorder;
import com.todoroo.aacenc.AACEncoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.channels.FileChannel;

public class AudioFileConverter
{
	private AppSettings settings;

	private boolean enabled;
	private boolean automatic;
	private float volume;
	private float volumeLevel;
	/**
	 * Output multiplier applied in Q12 fixed point. It starts at 10 in automatic mode or at the
	 * volume fraction in manual mode. In automatic mode it drops so that no scaled sample exceeds
	 * 32767, but never below 1.
	 */
	private float currentGain;
	/**
	 * Amplitude factor derived from a decibel value as 10^(dB/20). It is applied before
	 * currentGain in the 16-bit path and is the only gain in the 8-bit path.
	 */
	private double limiterGain;

	public AudioFileConverter()
	{
		settings = new AppSettings();
		currentGain = 1.0f;
		limiterGain = 1.0;
		enabled = settings.isVolumeAdjusted();
		automatic = enabled && settings.getVolumeOption() == StartMode.AUTOMATIC;
		volume = enabled ? settings.getVolume() / 100.0f : 1.0f;
		volumeLevel = enabled ? settings.getGain() : 1.0f;

		if (enabled)
		{
			currentGain = automatic ? 10.0f : volume;
			// Worked values: volumeLevel 1 gives 2 - log20(20) = 1, and volumeLevel 20 gives 2 -
			// log20(1) = 2. So the dB target minVolume * volumeLevel runs from 1 dB to 40 dB.
			float minVolume = (float)(2.0 - Math.log(21.0f - volumeLevel) / Math.log(20.0));
			// 0.05 is 1/20, which turns decibels into an amplitude factor: 40 dB gives 10^2 = 100,
			// and 1 dB gives about 1.12.
			limiterGain = Math.pow(10.0, (automatic ? 40.0f : minVolume * volumeLevel) * 0.05);
		}
	}

	private int clampToShort(int value)
	{
		return clampRange(value, 32767, -32768);
	}

	/**
	 * Arguments are (value, max, min). A value above max returns max, a value below min returns
	 * min, and anything else is returned unchanged.
	 */
	private int clampRange(int value, int max, int min)
	{
		int result = max;
		if(value <= max)
		{
			result = value;
			if(value < min)
			{
				result = min;
			}
		}

		return result;
	}

	private static AACEncoder createAacEncoder(String path, int rate, int channels, int bits)
	{
		AACEncoder encoder = new AACEncoder();
		encoder.init(rate, channels, rate, bits, path);
		return encoder;
	}

	/**
	 * Creates a PCM WAV file with a 44-byte header whose RIFF and data sizes are still zero.
	 *
	 * @return The RandomAccessFile instance, or null if the file could not be written
	 */
	private static RandomAccessFile createWavFile(String path, int rate, short nbrChannels, short bitsPerSample)
	{
		RandomAccessFile rndFile;
		try
		{
			rndFile = new RandomAccessFile(path, "rw");
			rndFile.setLength(0);
			rndFile.writeBytes("RIFF");
			rndFile.writeInt(0);
			rndFile.writeBytes("WAVE");
			rndFile.writeBytes("fmt ");
			// RandomAccessFile writes big-endian, so each numeric field is byte-reversed into the
			// little-endian order WAV uses. 16 is the fmt chunk length, and the 1 below is the PCM
			// format tag.
			rndFile.writeInt(Integer.reverseBytes(16));
			rndFile.writeShort(Short.reverseBytes((short)1));
			rndFile.writeShort(Short.reverseBytes(nbrChannels));
			rndFile.writeInt(Integer.reverseBytes(rate));
			// Byte rate, e.g. 8000 Hz x 16 bits x 1 channel / 8 = 16000 bytes per second. The next
			// field is bytes per sample frame, which is 2 in that case.
			rndFile.writeInt(Integer.reverseBytes(rate * bitsPerSample * nbrChannels / 8));
			rndFile.writeShort(Short.reverseBytes((short)(nbrChannels * bitsPerSample / 8)));
			rndFile.writeShort(Short.reverseBytes(bitsPerSample));
			rndFile.writeBytes("data");
			// Placeholder data size at offset 40. Together with the RIFF size at offset 4,
			// convertToWavAndAac overwrites it once the data length is known.
			rndFile.writeInt(0);
		}
		catch(Exception e)
		{
			rndFile = null;
		}

		return rndFile;
	}

	private short clampToByte(short value)
	{
		return (short)clampRange(value, 127, -128);
	}

	/**
	 * Applies the gains in place to the whole buffer, not just the bytes read. The shortBuffer
	 * view shares storage with byteBuffer, so the 16-bit path changes the bytes that are later
	 * written out.
	 */
	private void applyGain(ByteBuffer byteBuffer, ShortBuffer shortBuffer, short bitsPerSample)
	{
		if(bitsPerSample == 16)
		{
			int sample;
			int count;

			// 16 bits
			((Buffer) shortBuffer).rewind();
			count = shortBuffer.capacity();

			// Reads by absolute index and writes relatively after the rewind, so the i-th put
			// lands at index i.
			for(int i = 0; i < count; i++)
			{
				sample = shortBuffer.get(i);
				if(enabled)
				{
					if(sample != 0 && automatic)
					{
						// Lowers limiterGain so that this sample cannot exceed 32767 after
						// amplification. For example, sample 1000 with limiterGain 100 gives 32767
						// / 1000 = 32.767.
						limiterGain = Math.min(limiterGain, 32767.0D / Math.abs(clampToShort(sample)));
						if(limiterGain < 1.0D)
							limiterGain = 1.0D;
					}

					{
						int amplified = (int)(sample * limiterGain);
						// Q12 fixed point: currentGain 10 becomes 40960, and 32767 * 40960 >> 12 =
						// 327670. The next lines then pull currentGain down to 32767 / 32767 = 1.
						int scaled = (int)(currentGain * 4096.0F) * amplified >> 12;
						if(scaled != 0 && automatic)
						{
							currentGain = Math.min(currentGain, 32767.0F / Math.abs(clampToShort(scaled)));
							if(currentGain < 1.0F)
								currentGain = 1.0F;
						}
						// Recomputed with the possibly lowered currentGain, this time using a long
						// product.
						sample = (int)((long)amplified * (int)(currentGain * 4096.0F) >> 12);
					}
				}

				// With gain disabled, the sample passes through unchanged apart from this clamp.
				sample = clampToShort(sample);
				shortBuffer.put((short)sample);
			}
		}
		else
		{
			// 8 Bits
			int count = byteBuffer.capacity();

			((Buffer) byteBuffer).rewind();

			for(int i = 0; i < count; i++)
			{
				// Samples are read as signed bytes. Only limiterGain applies here; currentGain is
				// not used for 8-bit data.
				short sample = byteBuffer.get(i);
				if(enabled)
				{
					if(sample != 0 && automatic)
					{
						limiterGain = Math.min(limiterGain, 127.0D / Math.abs(sample));
						if(limiterGain < 1.0D)
						{
							limiterGain = 1.0D;
						}
					}
					sample = (short)(int)(sample * limiterGain);
				}

				byteBuffer.put((byte)clampToByte(sample));
			}
		}
	}

	/**
	 * Reads the PCM data of wavPath (after its 44-byte header), applies the volume settings and
	 * writes aacPath + ".wav" and, if compression is enabled, aacPath + ".aac".
	 *
	 * @param wavPath The input recording
	 * @param aacPath The output path for the AAC and WAV, without extension
	 * @return Status
	 */
	public boolean convertToWavAndAac(String wavPath, String aacPath)
	{
		File file = new File(wavPath);
		boolean result = false;

		if(!file.exists())
		{
			return result;
		}

		// There is nothing to do unless compression or volume adjustment is on. This case returns
		// false, the same as a missing input.
		if (!settings.isRawRecordingCompressedAfterRecording() && !settings.isVolumeAdjusted())
		{
			return result;
		}

		CaptureConfig config = TinycapRecorder.getConfig();
		int sampleRate = config.getRate();
		short nbrChannels = config.getChannels();
		short bitsPerSample = config.getBits();
		int period_size = config.getPeriodSize();
		FileChannel fileChannel;
		// The WAV output is attempted in every mode. If it cannot be created, fileChannel stays
		// null and processing continues with AAC only.
		RandomAccessFile wavFile = createWavFile(aacPath + ".wav", sampleRate, nbrChannels, bitsPerSample);

		if (wavFile != null)
		{
			fileChannel = wavFile.getChannel();
		}
		else
		{
			fileChannel = null;
		}

		AACEncoder aacEncoder = null;
		FileInputStream fileInputStream = null;

		try
		{

			if (settings.isRawRecordingCompressedAfterRecording())
			{
				aacEncoder = createAacEncoder( aacPath + ".aac", sampleRate, nbrChannels, bitsPerSample);
			}

			// Encoder input block of bits x 1024 bytes, e.g. 16384 bytes for 16-bit audio.
			byte[] aacBuffer = new byte[bitsPerSample * 1024];
			int aacBufferLength = 0;

			// Holds one capture period across all channels, e.g. 2 channels x 1024 frames x 16
			// bits / 8 = 4096 bytes.
			ByteBuffer byteBuffer = ByteBuffer.allocateDirect(nbrChannels * (period_size * bitsPerSample / 8));
			byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
			((Buffer) byteBuffer).rewind();
			// The view is created after the byte order is set, so it reads little-endian samples.
			// Reversing these two lines would change how the samples are decoded.
			ShortBuffer shortBuffer = byteBuffer.asShortBuffer();

			int bytesRead;
			int nbrOutput = 0;

			fileInputStream = new FileInputStream(new File(wavPath));

			// Skip the input's WAV header
			fileInputStream.skip(44);

			// Sized to the buffer capacity so that put(audioData) fills it exactly. On a short
			// final read, the tail still holds the previous chunk's bytes, and the limit below
			// keeps them out of the output.
			byte[] audioData = new byte[byteBuffer.capacity()];

			while ((bytesRead = fileInputStream.read(audioData)) != -1)
			{
				nbrOutput += bytesRead;
				((Buffer) byteBuffer).clear();
				byteBuffer.put(audioData);
				// Volume Adjustments first
				applyGain(byteBuffer, shortBuffer, bitsPerSample);

				((Buffer) byteBuffer).rewind();
				// Only the bytes read in this pass are output
				((Buffer) byteBuffer).limit(bytesRead);

				// Write the processed chunk to the WAV file
				if (fileChannel != null)
				{
					// The channel shares the file pointer, which sits after the 44 header bytes,
					// so the data follows the header. The write moves the buffer position, which
					// is why the AAC copy below uses absolute get(i).
					fileChannel.write(byteBuffer);
				}

				if (aacEncoder != null)
				{
					// Feed the encoder in blocks of aacBuffer.length bytes
					int size = bytesRead;
					for (int i = 0; i < size; i++)
					{
						aacBuffer[aacBufferLength] = byteBuffer.get(i);
						aacBufferLength++;
						if (aacBufferLength == aacBuffer.length && aacEncoder != null)
						{
							aacEncoder.encode(aacBuffer);
							aacBufferLength = 0;
						}
					}
				}
			}

			// Patch the RIFF and data chunk sizes in the WAV header
			if (wavFile != null)
			{
				wavFile.seek(4);
				// The RIFF size is the 36 header bytes after this field plus the data, so 16000
				// data bytes give 16036.
				wavFile.writeInt(Integer.reverseBytes(36 + nbrOutput));
				wavFile.seek(40);
				wavFile.writeInt(Integer.reverseBytes(nbrOutput));
				wavFile.close();
			}

			// AAC encoder cleanup
			if (aacEncoder != null)
			{
				// Flushes the last partial block as an exactly sized array, so no stale bytes from
				// earlier blocks are encoded.
				if (aacBufferLength > 0)
				{
					// If we have an "partial" buffer left write it out
					byte[] remnantBytes = new byte[aacBufferLength];
					for (int i = 0; i < aacBufferLength; i++)
					{
						remnantBytes[i] = aacBuffer[i];
					}

					aacEncoder.encode(remnantBytes);
				}

				aacEncoder.uninit();
			}

			result = true;
		}
		catch (Exception createWavFileException)
		{
			// Any failure, including one from the encoder, closes the WAV and releases the encoder
			// before returning false. The WAV may be left with its placeholder sizes.
			result = false;
			FileUtils.closeQuietly(wavFile);
			if (aacEncoder != null)
			{
				aacEncoder.uninit();
			}
		}
		finally
		{
			// The input stream is closed on both success and failure.
			FileUtils.closeQuietly(fileInputStream);
		}
		return result;
	}
}
