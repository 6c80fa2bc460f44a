/*
 * Click handler that starts adding a voice note in the detail fragment.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RetryClickListener
  implements View.OnClickListener
{
  final RecordingDetailFragment2 presenter;

  RetryClickListener(RecordingDetailFragment2 recordingDetailFragment)
  {
    presenter = recordingDetailFragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // Disabled first so repeated taps do nothing until the button is enabled again.
    presenter.addVoiceNoteButton.setEnabled(false);
    presenter.startAddVoiceNote();
  }
}
