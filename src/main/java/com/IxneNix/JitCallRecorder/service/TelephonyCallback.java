/*
 * Receives reports from the telephony hook: call start, call end and failure.
 */
package com.IxneNix.JitCallRecorder.service;

public interface TelephonyCallback {
    void onCallStarted();

    void onCallEnded();

    void onError();
}
