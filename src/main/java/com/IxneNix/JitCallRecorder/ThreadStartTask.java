/*
 * Each run starts the wrapped runnable on a fresh thread, so a runnable posted to the UI thread
 * can hand slow work to the background.
 */
package com.IxneNix.JitCallRecorder;

class ThreadStartTask implements Runnable {

    final ImportAndExportActivity activity;
    final Runnable task;

    ThreadStartTask(ImportAndExportActivity activity, Runnable task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        new Thread(task).start();
    }
}
