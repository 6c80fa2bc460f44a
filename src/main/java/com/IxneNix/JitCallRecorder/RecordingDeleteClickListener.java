/*
 * Dialog item handler that removes one party from the fragment's recording, saves the recording
 * and refreshes the view.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import java.util.ArrayList;

class RecordingDeleteClickListener
  implements DialogInterface.OnClickListener
{
  final RecordingDetailFragment2 presenter;
  final int position;

  RecordingDeleteClickListener(RecordingDetailFragment2 recordingDetailFragment, int index)
  {
    presenter = recordingDetailFragment;
    position = index;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
      // Only the first item (which is 0) removes a party; any other item just closes the dialog.
      case 0:
        // Edits a new list and sets it back, so the recording receives a replacement list.
        ArrayList parties = new ArrayList();
        parties.addAll(presenter.recording.getParties());
        // position is an int, so remove(int) drops by index; an index past the end throws
        // IndexOutOfBoundsException.
        parties.remove(position);
        presenter.recording.setParties(parties);
        presenter.recording.save();
        presenter.refreshView(false);
        break;
      default:
        break;
    }
    dialog.dismiss();
  }
}
