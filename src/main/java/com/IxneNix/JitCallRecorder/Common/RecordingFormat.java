/*
 * Choices of recording output: compressed, uncompressed, or capture.
 */
package com.IxneNix.JitCallRecorder.Common;

public enum RecordingFormat
{
    Compressed,
    UnCompressed,
    Capture
}
