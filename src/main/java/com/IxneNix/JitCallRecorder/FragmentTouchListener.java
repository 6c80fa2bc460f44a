package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on a fragment view hides the keyboard, and hideKeyboard's result decides consumption.
 */
class FragmentTouchListener implements View.OnTouchListener
{
    final RecordingDetailFragment2 fragment;

    FragmentTouchListener(RecordingDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return fragment.hideKeyboard(v);
    }
}
