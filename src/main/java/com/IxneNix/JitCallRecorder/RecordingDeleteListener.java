package com.IxneNix.JitCallRecorder;

import com.IxneNix.JitCallRecorder.model.Recording;

/** definition for callback when a Recording is deleted */
public interface RecordingDeleteListener {
	/** callback called when the given recording is deleted */
	public void onRecordingDeleted(Recording deleteRecording);
}
