/*
 * States a recorder can report, from setup through recording to stop or error.
 */
package com.IxneNix.JitCallRecorder.Common;

public enum RecorderState
{
    INITIALIZING,
    READY,
    RECORDING,
    ERROR,
    STOPPED
}
