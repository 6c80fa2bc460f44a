package com.IxneNix.JitCallRecorder;

import android.widget.TimePicker;

/* TimePicker change hook, forwards the time to the fragment */
class TimePickerChangeListener implements TimePicker.OnTimeChangedListener {
	final RecordingDetailFragment fragment;
	TimePickerChangeListener(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * hourOfDay is 0 to 23, as TimePicker reports it, whatever the display format.
	 */
	@Override public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// pass up
		fragment.onTimeChanged(view, hourOfDay, minute);
	}
}
