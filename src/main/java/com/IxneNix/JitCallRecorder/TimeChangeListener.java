/*
 * Passes each time picker change, with the hour in 24-hour form and the minute, straight to the
 * fragment's own onTimeChanged.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.TimePicker;

class TimeChangeListener implements TimePicker.OnTimeChangedListener
{
    final RecordingDetailFragment2 fragment;

    TimeChangeListener(RecordingDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute)
    {
        fragment.onTimeChanged(view, hourOfDay, minute);
    }
}
