/*
 * Single-method callback for a close request, with no arguments and no result.
 */
package com.IxneNix.JitCallRecorder;

public interface CloseListener {

    public void onCloseRequested();
}
