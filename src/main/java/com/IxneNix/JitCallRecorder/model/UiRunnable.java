/*
 * Delivers the built groups to the load's callback; LoadRunnable posts this runnable with
 * runOnUiThread, so it runs on the UI thread.
 */
package com.IxneNix.JitCallRecorder.model;

import java.util.ArrayList;

class UiRunnable implements Runnable
{
    final LoadRunnable loader;
    final ArrayList groups;

    UiRunnable(LoadRunnable loaderRunnable, ArrayList groups) {
        this.loader = loaderRunnable;
        this.groups = groups;
    }

    @Override
    public void run() {
        loader.callback.onListReady(groups);
    }
}
