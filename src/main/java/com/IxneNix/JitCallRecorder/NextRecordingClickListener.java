package com.IxneNix.JitCallRecorder;

import android.view.View;

class NextRecordingClickListener implements View.OnClickListener {
	
	final RecordingDetailFragment fragment;
	
	NextRecordingClickListener(RecordingDetailFragment a) {
		fragment = a;
	}


	/**
	 * Wraps from the last recording back to 0; with size 3, index 2 goes to 0. currentIndex still
	 * holds the old value while showRecording runs.
	 */
	@Override
	public void onClick(View v) {
		
		if (fragment.currentIndex < fragment.recordings.size() - 1) {
			fragment.showRecording(fragment.currentIndex + 1);
			fragment.currentIndex++;
		} else {
			fragment.showRecording(0);
			fragment.currentIndex = 0;
		}
	
	}

}
