/*
 * Routes touches on the contact badge to the fragment's keyboard hiding, and returns whatever the
 * fragment reports about consuming the touch.
 */
package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class CommentDetailContactBadgeTouchListener implements View.OnTouchListener
{
    final RecordingDetailFragment2 fragment;

    CommentDetailContactBadgeTouchListener(RecordingDetailFragment2 fragment)
    {

        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return fragment.hideKeyboard(v);
    }
}
