/*
 * Passes the date picker's new year, month and day to the fragment, along with the text view fixed
 * at construction.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.DatePicker;
import android.widget.TextView;

class DateChangeListener implements DatePicker.OnDateChangedListener
{
    final TextView dateText;
    final RecordingDetailFragment2 fragment;

    DateChangeListener(RecordingDetailFragment2 fragment, TextView dateText)
    {
        this.fragment = fragment;
        this.dateText = dateText;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        // monthOfYear comes from DatePicker and is zero-based, so January arrives as 0.
        fragment.onDateChanged(view, dateText, year, monthOfYear, dayOfMonth);
    }
}
