/*
 * Receives a count; CallRecordingService calls setCount only when counting is enabled.
 */
package com.IxneNix.JitCallRecorder.database;

public interface CountListener {
    void setCount(long count);
}
