package com.IxneNix.JitCallRecorder;

import android.view.View;

class RewindClickListener implements View.OnClickListener {
	
	final RecordingDetailFragment fragment;
	
	RewindClickListener(RecordingDetailFragment a) {
		fragment = a;
	}

	
	/**
	 * Seeks are clamped at 0. For example, position 3000 with step 5000 seeks to 0.
	 */
	@Override
	public void onClick(View v) {
					
		//get current playback position				
		int pos = fragment.mediaPlayer.getCurrentPosition();
		//check if we can go back without passing the start
		if (pos - fragment.updateInterval >= 0) {
		    //rewind            
			fragment.mediaPlayer.seekTo(pos - fragment.updateInterval);
		} else {
		    //backward to starting position
			fragment.mediaPlayer.seekTo(0);
		}					
	}

}
