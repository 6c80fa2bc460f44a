/*
 * Click handler that only asks the detail fragment to show its reminder options and changes no
 * state itself.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RefreshClickListener
  implements View.OnClickListener
{
  final RecordingDetailFragment2 presenter;

  RefreshClickListener(RecordingDetailFragment2 recordingDetailFragment)
  {
    presenter = recordingDetailFragment;
  }
  
  @Override
  public void onClick(View view)
  {
    presenter.showReminderOptions();
  }
}
