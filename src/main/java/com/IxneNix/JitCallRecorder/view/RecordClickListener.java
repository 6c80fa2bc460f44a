/*
 * On a record button click, toggles recording on the overlay, but only while the overlay's
 * touching flag is false.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class RecordClickListener implements View.OnClickListener {
	final CallRecordingOverlay owner;

	RecordClickListener(CallRecordingOverlay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!this.owner.touching) {
			this.owner.toggleRecording();
		}
	}
}
