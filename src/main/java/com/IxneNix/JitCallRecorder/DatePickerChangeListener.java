package com.IxneNix.JitCallRecorder;

import android.widget.DatePicker;
import android.widget.TextView;

/* DatePicker change hook, forwards the date and label to the fragment */
class DatePickerChangeListener implements DatePicker.OnDateChangedListener {
	final RecordingDetailFragment fragment;
	final TextView dateLabel;

	DatePickerChangeListener(RecordingDetailFragment fragment,
			TextView dateLabel) {
		this.fragment = fragment;
		this.dateLabel = dateLabel;
	}

	/**
	 * monthOfYear is zero-based, as DatePicker reports it. dateLabel is passed so the fragment can
	 * update that label.
	 */
	@Override public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// pass up the call
		fragment.onDateChanged(view, dateLabel, year, monthOfYear, dayOfMonth);
	}
}
