/*
 * Confirmation handler that closes the dialog and reports the fragment's recording to the host
 * activity's onRecordingDeleted.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingDeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final RecordingDetailFragment2 presenter;

  RecordingDeleteConfirmListener(RecordingDetailFragment2 recordingDetailFragment)
  {
    presenter = recordingDetailFragment;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Dismissed before the callback, so the dialog closes even if the cast below fails.
    dialog.dismiss();
    // The host activity must implement RecordingDeleteListener. Otherwise the rethrown ClassCastException
    // names it.
    try
    {
      ((RecordingDeleteListener)presenter.getActivity()).onRecordingDeleted(presenter.recording);
      return;
    }
    catch (ClassCastException e)
    {
      throw new ClassCastException(presenter.getActivity().toString() + " must implement OnRecordingDeletedListener");
    }
  }
}
