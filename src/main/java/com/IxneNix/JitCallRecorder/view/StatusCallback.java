/*
 * Callback that receives a status update either as text or as an integer code.
 */
package com.IxneNix.JitCallRecorder.view;

public interface StatusCallback {
    void onStatusText(String text);

    void onStatusCode(int code);
}
