/*
 * Receives a duration in milliseconds; CallRecordingService calls setDuration only when the
 * duration is enabled.
 */
package com.IxneNix.JitCallRecorder.database;

public interface DurationListener {

    void setDuration(long durationMilliseconds);

}
