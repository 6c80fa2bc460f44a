package com.IxneNix.JitCallRecorder.Common.ui;

/**
 * Told by KeyboardVisibilityListener when the soft keyboard appears or goes away.
 */
public interface KeyboardListener {

    void onKeyboardShown(int height);

    void onKeyboardHidden();
}
