/*
 * Dialog button handler that only dismisses the dialog, whatever button was pressed; the fragment
 * it holds is not used here.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class DismissClickListener
  implements DialogInterface.OnClickListener
{
  final RecordingDetailFragment2 presenter;

  DismissClickListener(RecordingDetailFragment2 recordingDetailFragment)
  {
    presenter = recordingDetailFragment;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
