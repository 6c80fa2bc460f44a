/*
 * Callback pair with no behavior of its own: one method for a primary action and one for a
 * secondary action.
 */
package com.IxneNix.JitCallRecorder.view;

public interface ActionListener {
    void onSecondaryAction();

    void onPrimaryAction();
}
