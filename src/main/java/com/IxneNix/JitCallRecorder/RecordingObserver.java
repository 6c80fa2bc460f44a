package com.IxneNix.JitCallRecorder;

import android.database.ContentObserver;

/** content observer - sets the changed flag on the fragment */
class RecordingObserver extends ContentObserver {
	final RecordingDetailFragment fragment;
	public RecordingObserver(RecordingDetailFragment fragment) {
		// With a null handler, onChange runs on a binder thread, so it only sets a flag.
		super(null);
		this.fragment = fragment;
	}

	@Override public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		fragment.needsReload = true;
	}
}
