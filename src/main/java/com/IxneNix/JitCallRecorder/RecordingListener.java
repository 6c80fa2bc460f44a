package com.IxneNix.JitCallRecorder;

/**
 * Pair of callbacks for recording being switched on or off.
 */
public interface RecordingListener {

    public void onRecordingEnabled();

    public void onRecordingDisabled();
}
