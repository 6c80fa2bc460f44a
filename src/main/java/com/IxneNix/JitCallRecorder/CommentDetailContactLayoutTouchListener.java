/*
 * Sends touches on the contact layout to the fragment's keyboard hiding; the fragment's return
 * value says whether the touch is consumed.
 */
package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class CommentDetailContactLayoutTouchListener implements View.OnTouchListener
{
    final RecordingDetailFragment2 fragment;

    CommentDetailContactLayoutTouchListener(RecordingDetailFragment2 fragment)
    {

        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return fragment.hideKeyboard(v);
    }
}
