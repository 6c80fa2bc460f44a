package com.IxneNix.JitCallRecorder;

import android.view.View;

class FastForwardClickListener implements View.OnClickListener {
	
	final RecordingDetailFragment fragment;

	FastForwardClickListener(
			RecordingDetailFragment a) {
		fragment = a;
	}

	
	/**
	 * Seeks are clamped to the duration in milliseconds. For example, position 58000 with step
	 * 5000 and duration 60000 seeks to 60000.
	 */
	@Override
	public void onClick(View v) {
		
		int pos = fragment.mediaPlayer.getCurrentPosition();
		//check if we can skip forward without passing the end
		if (pos + fragment.seekTimeout <= fragment.mediaPlayer.getDuration()) {
		    //skip forward
			fragment.mediaPlayer.seekTo(pos + fragment.seekTimeout);
		} else {
		    //forward to end position
			fragment.mediaPlayer.seekTo(fragment.mediaPlayer.getDuration());
		}
	}

}
