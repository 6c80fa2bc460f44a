/*
 * Long-press handler that asks the detail fragment to show the remove-participant dialog for the
 * pressed row.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.AdapterView;

class RecordingLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final RecordingDetailFragment2 presenter;

  RecordingLongClickListener(RecordingDetailFragment2 recordingDetailFragment)
  {
    presenter = recordingDetailFragment;
  }
  
  @Override
  public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    presenter.showRemoveParticipantDialog(position);
    // True consumes the long press, so a normal item click does not also fire.
    return true;
  }
}
