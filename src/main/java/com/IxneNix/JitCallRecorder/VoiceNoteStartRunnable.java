package com.IxneNix.JitCallRecorder;

import java.util.Random;

/**
 * Pulses the record button's halo while a voice note is recording. The recorder reports no level,
 * so a random one in 0..159 is shown, as view/WaveformUpdater does. It repeats every 50 ms until
 * recording ends.
 */
class VoiceNoteStartRunnable implements Runnable {

	final AddVoiceNoteDialog activity;

	VoiceNoteStartRunnable(AddVoiceNoteDialog activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.recording) {
			activity.voiceNoteView.animateRadius(new Random().nextInt(160));
			activity.handler.postDelayed(this, 50);
		}
	}
}
