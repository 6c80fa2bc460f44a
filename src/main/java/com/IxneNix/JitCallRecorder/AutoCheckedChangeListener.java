/*
 * Copies a compound button's checked state into the detail fragment's isStarred flag on each
 * change; nothing is saved here.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.CompoundButton;

class AutoCheckedChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  final RecordingDetailFragment2 presenter;

  AutoCheckedChangeListener(RecordingDetailFragment2 recordingDetailFragment)
  {
    presenter = recordingDetailFragment;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    presenter.isStarred = isChecked;
  }
}
