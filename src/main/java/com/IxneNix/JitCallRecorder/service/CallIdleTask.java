/*
 * Runs on the main-looper handler after the watcher sees the call go idle, and reports the call's
 * end only while the hook is still active.
 */
package com.IxneNix.JitCallRecorder.service;

 class CallIdleTask implements Runnable {
    final CallStateWatcher monitor;

    CallIdleTask(CallStateWatcher callStateWatcher) {
        this.monitor = callStateWatcher;
    }

    @Override
    public void run() {
        if (monitor.hook.hooked) {
            monitor.hook.callback.onCallEnded();
        }
    }
}
