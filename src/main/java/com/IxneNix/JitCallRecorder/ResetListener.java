/*
 * Single-method callback asking its receiver to reset, with no arguments or result.
 */
package com.IxneNix.JitCallRecorder;

public interface ResetListener {

    void onReset();
}
