package com.IxneNix.JitCallRecorder;

import android.view.View;

/** listener for recording hq enabled checkbox click */
class RecordingFilesCheckClickListener implements View.OnClickListener {
	final RecordingFilesOptionsActivity activity;
	RecordingFilesCheckClickListener(RecordingFilesOptionsActivity activity) {
		this.activity = activity;
	}

	/** toggle check box to match desired state */
	@Override public void onClick(View v) {
		// The box flips first and its new state is then written, so the saved value matches what
		// the box shows.
		activity.hqRecordingCheckBox.setChecked(!activity.hqRecordingCheckBox.isChecked());
		activity.settings.setHQRecordingEnabled(activity.hqRecordingCheckBox.isChecked());
	}
}
