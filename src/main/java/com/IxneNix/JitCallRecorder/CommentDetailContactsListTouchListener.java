/*
 * Routes touches on the contacts list to the fragment's keyboard hiding, and returns the
 * fragment's answer on whether the touch is consumed.
 */
package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class CommentDetailContactsListTouchListener implements View.OnTouchListener
{
    final RecordingDetailFragment2 fragment;

    CommentDetailContactsListTouchListener(RecordingDetailFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return fragment.hideKeyboard(v);
    }
}
