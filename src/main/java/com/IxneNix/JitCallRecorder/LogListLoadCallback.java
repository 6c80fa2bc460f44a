/*
 * Finishing step of a log load, run after the loader has done its work, that puts the log screen
 * back into an idle state.
 */
package com.IxneNix.JitCallRecorder;

import android.content.pm.ActivityInfo;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;

// This runnable executes on the UI thread
class LogListLoadCallback implements Runnable {
	
	final LogListLoader loadTask;

	LogListLoadCallback(LogListLoader task) {
    	this.loadTask = task;
	}
	
	@Override
	public void run() {
		// Rotation is handed back to the sensor only when the loader was created with
		// lockOrientation set.
		if (loadTask.lockOrientation)
			loadTask.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		
		loadTask.progressDialog.dismiss();
		
		// The fragment may not exist yet, so the log list is refreshed to show all loggers only
		// when it does.
		if (loadTask.activity.logListFragment != null)
			loadTask.activity.logListFragment.setLoggerCategory(LogArea.AllLoggers);
	}
	
}
