/*
 * Check-change handler that copies each new checked state into the fragment's starred field
 * without saving anything itself.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.CompoundButton;

class RecordingFlagCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RecordingDetailFragment fragment;
	RecordingFlagCheckListener(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	/** store starred state on change */
	@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.starred = isChecked;
	}
}
