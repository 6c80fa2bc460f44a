/*
 * Runs on the UI thread after the mixer setup. It returns to sensor orientation when the flag
 * captured before locking was true, then closes the spinner.
 */
package com.IxneNix.JitCallRecorder;

import android.content.pm.ActivityInfo;

class RootAccessDismissTask implements Runnable {

    final RootAccessTask task;

    RootAccessDismissTask(RootAccessTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.rooted) {
            task.outer.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        task.dialog.dismiss();
    }
}
