package com.IxneNix.JitCallRecorder;

import android.app.ProgressDialog;
import android.content.Intent;

/**
 * Background job for the log list. It ends by posting LogListLoadCallback to the UI thread, which
 * closes the progress dialog.
 */
class LogListLoader implements Runnable {

	final LogListActivity activity;
	final Intent intent;
	final boolean lockOrientation;
	final ProgressDialog progressDialog;
	
	LogListLoader(LogListActivity activity, Intent intent, boolean moveView, ProgressDialog progressDialog) {
        this.activity = activity;
        this.intent = intent;
        // moveView is stored as lockOrientation. The callback turns sensor rotation back on only
        // when it is true.
        this.lockOrientation = moveView;
        this.progressDialog = progressDialog;
	}
	
	@Override
	public void run() {
    	intent.getStringExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH");
		// After the operation re-enable screen rotation,
		// dismiss the progress indicator and refresh the log list.
		activity.runOnUiThread(new LogListLoadCallback(this));
	}
	
}
