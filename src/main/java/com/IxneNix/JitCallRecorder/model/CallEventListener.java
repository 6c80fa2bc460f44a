/*
 * Callback that receives a recording and its recording state when a call event occurs.
 */
package com.IxneNix.JitCallRecorder.model;

import com.IxneNix.JitCallRecorder.service.RecordingState;

public interface CallEventListener {
    void onCallEvent(Recording recording, RecordingState recordingState, boolean userRecorded, boolean setAsCallStart);
}
