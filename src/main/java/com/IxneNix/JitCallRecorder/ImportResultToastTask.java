/*
 * Runs on the UI thread once an import finishes. It returns to sensor orientation when
 * lockOrientation is set, dismisses the progress dialog and shows the result as a long toast.
 */
package com.IxneNix.JitCallRecorder;

import android.content.pm.ActivityInfo;
import android.widget.Toast;

class ImportResultToastTask implements Runnable {

    final ActivityResultTask outer;
    final String message;

    ImportResultToastTask(ActivityResultTask outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        if (outer.lockOrientation) {
            outer.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        outer.dialog.dismiss();
        Toast.makeText(outer.activity, message, Toast.LENGTH_LONG).show();
    }
}
