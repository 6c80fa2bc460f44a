/*
 * Passes touches on the phone layout to the fragment's keyboard hiding; whether the touch is
 * consumed is left to the fragment's result.
 */
package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class CommentDetailPhoneLayoutTouchListener implements View.OnTouchListener
{
    final RecordingDetailFragment2 fragment;

    CommentDetailPhoneLayoutTouchListener(RecordingDetailFragment2 fragment)
    {

        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return fragment.hideKeyboard(v);
    }
}
