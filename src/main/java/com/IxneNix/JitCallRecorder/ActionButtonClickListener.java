/*
 * Click handler that sends the detail fragment's category button press on to its category picker.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class ActionButtonClickListener
  implements View.OnClickListener
{
  final RecordingDetailFragment2 presenter;
  
  ActionButtonClickListener(RecordingDetailFragment2 recordingDetailFragment)
  {
    presenter = recordingDetailFragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // Disabled first so further taps are ignored until the button is enabled again.
    presenter.categoryButton.setEnabled(false);
    presenter.startCategoryPicker();
  }
}
