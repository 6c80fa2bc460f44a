/*
 * Toggles the fragment's media player between playing and paused and swaps the button image to
 * match.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
	
	final RecordingDetailFragment fragment;

	PlayPauseClickListener(
			RecordingDetailFragment a) {
		fragment = a;
	}

					
	/**
	 * Pausing stops progress callbacks, and starting schedules them again.
	 */
	@Override
	public void onClick(View v) {
					
		if (fragment.mediaPlayer != null && fragment.mediaPlayer.isPlaying()) {
			fragment.mediaPlayer.pause();
			fragment.btnPlay.setImageResource(R.drawable.btn_play);
			fragment.handler.removeCallbacks(fragment.progressUpdater);
		} else {
			// With no player, a tap does nothing.
			if (fragment.mediaPlayer != null) {
				fragment.mediaPlayer.start();
				// Each start, not only the first, writes the played flag.
				fragment.settings.setAudioPlayed(true);
				fragment.btnPlay.setImageResource(R.drawable.btn_pause);
				fragment.scheduleProgressUpdate();
			}											
		}
	}
}
