/*
 * Builds the call groups on a worker thread and hands them to the UI thread.
 */
package com.IxneNix.JitCallRecorder.model;

import android.app.Activity;
import android.os.Looper;

import com.IxneNix.JitCallRecorder.Common.ListCallback;

import java.util.ArrayList;

class LoadRunnable implements Runnable
{
    final RecordManager manager;
    final Activity activity;
    final ListCallback callback;

    LoadRunnable(RecordManager recordManager, Activity activityContext, ListCallback callback) {
        this.manager = recordManager;
        this.activity = activityContext;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Prepares a Looper for this worker thread; each load runs on a new thread, so it is
        // prepared only once.
        Looper.prepare();
        final ArrayList groups = manager.getGroups();
        activity.runOnUiThread(new UiRunnable(this, groups));
    }

}
