/*
 * Single-method callback for a secondary action, with no arguments and no result.
 */
package com.IxneNix.JitCallRecorder;

public interface SecondaryActionListener {

    void onSecondaryAction();
}
