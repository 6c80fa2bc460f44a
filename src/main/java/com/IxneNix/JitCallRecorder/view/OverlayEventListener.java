/*
 * Lifecycle and dismissal calls that a call notes overlay must handle.
 */
package com.IxneNix.JitCallRecorder.view;

public interface OverlayEventListener {
    void stop();
    void prepare();
    void hideKeyboard();
    void closeOverlay();
}
