/*
 * Bundles four audio format values: channel count, sample rate, bits per sample and buffer size.
 */
package com.IxneNix.JitCallRecorder.Common;

public class AudioFormatInfo
{
    /**
     * All four fields are set once from the constructor arguments as given, with no checks.
     */
    private short channels;
    
    private int sampleRate;
    
    private short bitsPerSample;
    
    private int bufferSize;    
    
    public AudioFormatInfo(short channels,int sampleRate,short bitsPerSample,int bufferSize)
    {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.bufferSize = bufferSize;
    }
}
