/*
 * Sends touches on the call-info layout to the fragment's keyboard hiding; the fragment's return
 * value decides whether the touch is consumed.
 */
package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class CommentDetailCallInfoLayoutTouchListener implements View.OnTouchListener
{
    final RecordingDetailFragment2 fragment;

    CommentDetailCallInfoLayoutTouchListener(RecordingDetailFragment2 fragment)
    {

        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return fragment.hideKeyboard(v);
    }
}
