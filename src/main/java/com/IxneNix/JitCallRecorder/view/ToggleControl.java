/*
 * Contract with two methods, one to start something and one to stop it, and no shared state.
 */
package com.IxneNix.JitCallRecorder.view;

public interface ToggleControl {
    void start();

    void stop();
}
