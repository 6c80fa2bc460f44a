/*
 * Passes touches on the contact-details layout to the fragment's keyboard hiding; the fragment's
 * boolean result decides whether the event is consumed.
 */
package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class CommentDetailContactDetailsLayoutTouchListener implements View.OnTouchListener
{
    final RecordingDetailFragment2 fragment;

    CommentDetailContactDetailsLayoutTouchListener(RecordingDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return fragment.hideKeyboard(v);
    }
}
