package com.IxneNix.JitCallRecorder;

import android.view.View;

class PreviousRecordingClickListener implements View.OnClickListener {

	final RecordingDetailFragment fragment;
	
	PreviousRecordingClickListener(RecordingDetailFragment a) {
		fragment = a;
	}
	

	/**
	 * Wraps from 0 to the last recording; with size 3, index 0 goes to 2. currentTrackIndex is updated
	 * only after playTrack.
	 */
	@Override
	public void onClick(View v) {
		if (fragment.currentTrackIndex > 0) {
			fragment.playTrack(fragment.currentTrackIndex - 1);
			fragment.currentTrackIndex--;
		} else {
			fragment.playTrack(fragment.trackPaths.size() - 1);
			fragment.currentTrackIndex = (fragment.trackPaths.size() - 1);
		}						
	}
	
}
