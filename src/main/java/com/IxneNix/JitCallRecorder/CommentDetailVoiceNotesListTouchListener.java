/*
 * Touch listener that forwards to the detail fragment's hideKeyboard and returns its result, so
 * that method decides whether the touch is consumed.
 */
package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class CommentDetailVoiceNotesListTouchListener
  implements View.OnTouchListener
{
  final RecordingDetailFragment2 presenter;

  CommentDetailVoiceNotesListTouchListener(RecordingDetailFragment2 recordingDetailFragment)
  {
    presenter = recordingDetailFragment;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    return presenter.hideKeyboard(view);
  }
}
