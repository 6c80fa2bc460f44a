/*
 * Single-method callback for a primary action, with no arguments and no result.
 */
package com.IxneNix.JitCallRecorder;

public interface PrimaryActionListener {

    void onPrimaryAction();
}
