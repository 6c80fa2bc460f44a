/*
 * Single-method callback for a request to open something, with no arguments.
 */
package com.IxneNix.JitCallRecorder;

public interface OpenListener {

    public void onOpenRequested();
}
