package com.IxneNix.JitCallRecorder;

/** refreshes the fragment's info every 100 ms */
class PeriodicUpdateTask implements Runnable {
	final RecordingDetailFragment fragment;
	PeriodicUpdateTask(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void run() {
		// If updateProgressLabels throws, the next refresh is never posted, so updates stop.
		try {
			// refresh values
			fragment.updateProgressLabels();
			// schedule new refresh
			fragment.handler.postDelayed(this, 100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
