/*
 * Posted to the main-looper handler when the watcher first sees off-hook, and reports the call's
 * start unless the hook was released in the meantime.
 */
package com.IxneNix.JitCallRecorder.service;

class CallOffHookTask implements Runnable {
    final CallStateWatcher monitor;

    CallOffHookTask(CallStateWatcher callStateWatcher) {
        this.monitor = callStateWatcher;
    }

    @Override
    public void run() {
        if (monitor.hook.hooked) {
            monitor.hook.callback.onCallStarted();
        }
    }
}
