/*
 * Processes each block of PCM that an AudioRecorder's AudioRecord delivers. It reads one period
 * into the owner's byteBuffer, applies the owner's gain and agcGain in place, tracks the peak,
 * appends the block to the WAV file through fileChannel and queues its bytes for the AAC encoder.
 * All state lives in the owner's package-private fields, which the owner sets up in prepare and
 * finalises in stop.
 */
package com.IxneNix.JitCallRecorder.Common;

import android.media.AudioRecord;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.io.IOException;

// Reads recorded PCM data, applies the gain and writes it to the WAV file and the AAC encoder.
class PositionListener implements AudioRecord.OnRecordPositionUpdateListener {

    /**
     * The recorder whose buffers, gain values and counters this listener reads and updates.
     */
    final AudioRecorder owner;

    PositionListener(AudioRecorder owner)
    {
        this.owner = owner;
    }

    @Override
    public void onMarkerReached(AudioRecord audioRecord) {
    }

    /**
     * Runs every periodFrames frames. Once stop closes the WAV file its channel is closed, and
     * this does nothing.
     */
    @Override
    public void onPeriodicNotification(AudioRecord audioRecord) {
        try {
            if (owner.fileChannel != null && owner.fileChannel.isOpen()) {
                owner.writing = true;

                // Fills the buffer, and the loops below then rewrite every slot of its full
                // capacity.
                owner.audioRecord.read(owner.byteBuffer, owner.byteBuffer.capacity());
                if (owner.bitsPerSample == 16) {
                    owner.shortBuffer.rewind();
                    // get(i) reads by index while put advances from the rewound position, so each
                    // processed sample goes back into the slot it came from.
                    for (int i = 0, size = owner.shortBuffer.capacity(); i < size; i++) {
                        int val = owner.shortBuffer.get(i);
                        if (owner.gainEnabled)
                        {
                            if (val != 0 && owner.autoGain)
                            {
                                // Automatic gain lowers gain so this sample times gain fits in 16
                                // bits, never below 1: with gain 100, a sample of 1000 gives
                                // min(100, 32767 / 1000) ≈ 32.8.
                                owner.gain = Math.min(owner.gain, ((double) Short.MAX_VALUE) / Math.abs((double) owner.clamp16(val)));
                                if (owner.gain < 1) {
                                    owner.gain = 1;
                                }
                            }

                            val = owner.clamp16((int) ((double) val * owner.gain));

                            // agcGain in 12-bit fixed point: a factor of 10 is 40960, and 3000 ×
                            // 40960 >> 12 = 30000. Automatic gain then cuts agcGain to 32767 /
                            // 30000 ≈ 1.09, so the sample below becomes 3000 × 4473 >> 12 = 3276.
                            int scaled = (int) ((long) val * (int) (owner.agcGain * 4096) >> 12);

                            if (scaled != 0 && owner.autoGain)
                            {
                                owner.agcGain = Math.min(owner.agcGain, ((float) Short.MAX_VALUE) / Math.abs((float) owner.clamp16(scaled)));
                                if (owner.agcGain < 1) {
                                    owner.agcGain = 1;
                                }
                            }

                            val = (int) ((long) val * (int) (owner.agcGain * 4096) >> 12);
                        }

                        val = owner.clamp16(val);

                        if (val > owner.peakLevel) {
                            owner.peakLevel = val;
                        }
                        owner.shortBuffer.put((short)val);
                    }
                }
                else {
                    short val;

                    owner.byteBuffer.rewind();
                    for (int i = 0, size = owner.byteBuffer.capacity(); i < size; i++) {
                        // 8-bit samples get gain only, with no agcGain stage, and automatic gain
                        // uses Byte.MAX_VALUE as the limit.
                        val = owner.byteBuffer.get(i);
                        if (owner.gainEnabled)
                        {
                            if (val != 0 && owner.autoGain)
                            {
                                owner.gain = Math.min(owner.gain, ((double) Byte.MAX_VALUE) / Math.abs((double)val));
                                if (owner.gain < 1) {
                                    owner.gain = 1;
                                }
                            }
                            val = (short) ((double) val * owner.gain);
                        }

                        val = owner.clamp8(val);
                        if (val > owner.peakLevel) {
                            owner.peakLevel = val;
                        }
                        owner.byteBuffer.put((byte)val);
                    }
                }

                // Rewound so the channel writes the whole block from offset 0; the AAC loop below
                // reads by index, so the position the write leaves does not matter.
                owner.byteBuffer.rewind();

                if (owner.fileChannel != null)
                    owner.fileChannel.write(owner.byteBuffer);

                if (owner.aacEncoder != null) {
                    try {
                        for (int i = 0, size = owner.byteBuffer.capacity(); i < size; i++) {
                            owner.aacBuffer[owner.aacBufferPos] = owner.byteBuffer.get(i);
                            owner.aacBufferPos++;
                            // Each full aacBuffer is encoded and refilled from the start. stop
                            // encodes any remainder.
                            if (owner.aacBufferPos == owner.aacBuffer.length && owner.aacEncoder != null) {
                                owner.aacEncoder.encode(owner.aacBuffer);
                                owner.aacBufferPos = 0;
                            }
                        }
                    } catch (Exception e) {
                        owner.logger.warning("AAC encoding failed in updateListener\r\n" + e);
                    }
                }

                // Counts the full capacity every period. stop writes this into the WAV size
                // fields.
                owner.bytesWritten += owner.byteBuffer.capacity();
            }
        } catch (IOException e) {
            // An I/O error drops this block and is logged; the next notification runs as usual
            // while the channel stays open.
            owner.logger.warning("E occurred in updateListener, recording is aborted\r\n" + AppUtils.getExceptionDetails(e));
        }
    }

}
