/*
 * Runs when the delayed handler post fires and starts the wrapped task on a new thread, so that
 * work stays off the posting thread.
 */
package com.IxneNix.JitCallRecorder;

class RootAccessThreadTask implements Runnable {

    final RootAccessClickListener outer;
    final Runnable task;

    RootAccessThreadTask(RootAccessClickListener outer, Runnable task) {
        this.outer = outer;
        this.task = task;
    }

    @Override
    public void run() {
        new Thread(task).start();
    }
}
