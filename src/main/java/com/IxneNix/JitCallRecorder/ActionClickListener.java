package com.IxneNix.JitCallRecorder;

import android.view.View;

/** click listener that shows the activity's action dialog */
class ActionClickListener implements View.OnClickListener {
	final RecordingFilesOptionsActivity activity;
	ActionClickListener(RecordingFilesOptionsActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		// The clicked view is ignored, so every attached view opens the same dialog.
		activity.showAudioEncoderDialog();
	}
}
