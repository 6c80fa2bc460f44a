/*
 * Background job that imports mixer controls from the file path carried in the launching intent,
 * then hands the outcome to MixerImportCallback.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ProgressDialog;
import android.content.Intent;

import com.IxneNix.JitCallRecorder.service.audio.MixerControls;

class MixerImportTask implements Runnable {

	final MixerEditorActivity activity;
	final Intent intent;
	/**
	 * Set from the moveView argument; the callback uses it to decide whether to restore sensor
	 * rotation.
	 */
	final boolean lockOrientation;
	final ProgressDialog progressDialog;
	
	MixerImportTask(MixerEditorActivity activity, Intent intent, boolean moveView, ProgressDialog progressDialog) {
        this.activity = activity;
        this.intent = intent;
        this.lockOrientation = moveView;
        this.progressDialog = progressDialog;
	}
	
	@Override
	public void run() {
    	String path = intent.getStringExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH");
    	// The boolean returned by importControls is the only result passed on, and it selects the
    	// callback's success or failure branch.
    	boolean success = MixerControls.getInstance().importControls(path);
		// After the operation re-enable screen rotation,
		// dismiss the progress indicator and display results.
		activity.runOnUiThread(new MixerImportCallback(this, success));
	}
	
}
