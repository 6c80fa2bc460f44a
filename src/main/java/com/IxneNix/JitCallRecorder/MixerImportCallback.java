/*
 * UI-thread step after a mixer import that releases the screen and tells the user how the import
 * went.
 */
package com.IxneNix.JitCallRecorder;

import android.content.pm.ActivityInfo;
import android.widget.Toast;

class MixerImportCallback implements Runnable {

	final MixerImportTask parentTask;
	final boolean success;
	
	MixerImportCallback(MixerImportTask parentTask, boolean success) {
		this.parentTask = parentTask;
		this.success = success;
	}
	
	@Override
	public void run() {
		// Sensor rotation is restored only when the task was created with lockOrientation set.
		if (parentTask.lockOrientation)
			parentTask.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		
		parentTask.progressDialog.dismiss();
		
		// On failure the list is not reloaded and a long toast is shown; on success the activity
		// reloads first, then a short toast confirms.
		if (!success) {
			String msg = parentTask.activity.getString(AppStringIds.import_failed);
	    	Toast toast = Toast.makeText(parentTask.activity, msg, Toast.LENGTH_LONG);
	    	toast.show();
		}
		else {
			parentTask.activity.reload();
			String msg = parentTask.activity.getString(AppStringIds.import_succeeded);
	    	Toast toast = Toast.makeText(parentTask.activity, msg, Toast.LENGTH_SHORT);
	    	toast.show();
		}
	}
	
}
