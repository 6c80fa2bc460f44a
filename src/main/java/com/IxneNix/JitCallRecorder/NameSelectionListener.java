/*
 * Single-method callback told the selected name as a String.
 */
package com.IxneNix.JitCallRecorder;

public interface NameSelectionListener {

    void onNameSelected(String name);
}
