/*
 * Starts the given action on a new background thread when run, so a Handler can post it and the
 * heavy work leaves the UI thread.
 */
package com.IxneNix.JitCallRecorder;

class DelayedStartRunnable implements Runnable {
    final DeleteConfirmListener confirm;
    final Runnable action;


    DelayedStartRunnable(final DeleteConfirmListener confirm, final Runnable action) {
        this.confirm = confirm;
        this.action = action;
    }

    @Override
    public void run() {
        new Thread(action).start();
    }

}
