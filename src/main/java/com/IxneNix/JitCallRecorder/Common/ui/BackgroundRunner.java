/*
 * Runs the wrapped task on a fresh thread, off the looper that posted it.
 */
package com.IxneNix.JitCallRecorder.Common.ui;

final class BackgroundRunner implements Runnable {
    final Runnable runnable;

    BackgroundRunner(Runnable r) {
        runnable = r;
    }

    @Override
    public void run() {
        new Thread(runnable).start();
    }
}
