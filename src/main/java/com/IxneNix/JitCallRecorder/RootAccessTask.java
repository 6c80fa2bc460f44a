/*
 * Background work for root access. It runs MixerControls.setup with the activity, then posts
 * RootAccessDismissTask to the UI thread, because Android dialogs and orientation must be changed
 * there.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ProgressDialog;

import com.IxneNix.JitCallRecorder.service.audio.MixerControls;

class RootAccessTask implements Runnable {

   final RootAccessClickListener outer;
   final boolean rooted;
   final ProgressDialog dialog;

    RootAccessTask(RootAccessClickListener outer, boolean rooted, ProgressDialog dialog) {
        this.outer = outer;
        this.rooted = rooted;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        MixerControls.setup(outer.activity.self);
        outer.activity.runOnUiThread(new RootAccessDismissTask(this));
    }
}
