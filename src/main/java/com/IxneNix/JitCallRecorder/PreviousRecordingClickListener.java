package com.IxneNix.JitCallRecorder;

import android.view.View;

class PreviousRecordingClickListener implements View.OnClickListener {

	final RecordingDetailFragment fragment;
	
	PreviousRecordingClickListener(RecordingDetailFragment a) {
		fragment = a;
	}
	

	/**
	 * Wraps from 0 to the last recording; with size 3, index 0 goes to 2. currentIndex is updated
	 * only after showRecording.
	 */
	@Override
	public void onClick(View v) {
		if (fragment.currentIndex > 0) {
			fragment.showRecording(fragment.currentIndex - 1);
			fragment.currentIndex--;
		} else {
			fragment.showRecording(fragment.recordings.size() - 1);
			fragment.currentIndex = (fragment.recordings.size() - 1);
		}						
	}
	
}
