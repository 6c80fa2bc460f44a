package com.IxneNix.JitCallRecorder;

import android.view.View;

class NextRecordingClickListener implements View.OnClickListener {
	
	final RecordingDetailFragment fragment;
	
	NextRecordingClickListener(RecordingDetailFragment a) {
		fragment = a;
	}


	/**
	 * Wraps from the last recording back to 0; with size 3, index 2 goes to 0. currentTrackIndex still
	 * holds the old value while playTrack runs.
	 */
	@Override
	public void onClick(View v) {
		
		if (fragment.currentTrackIndex < fragment.trackPaths.size() - 1) {
			fragment.playTrack(fragment.currentTrackIndex + 1);
			fragment.currentTrackIndex++;
		} else {
			fragment.playTrack(0);
			fragment.currentTrackIndex = 0;
		}
	
	}

}
