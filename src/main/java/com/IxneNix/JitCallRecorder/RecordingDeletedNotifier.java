/*
 * Confirm handler for a delete dialog that closes the dialog, then reports the fragment's
 * recording to the host activity, which must implement RecordingDeleteListener.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RecordingDeletedNotifier implements DialogInterface.OnClickListener {
	final RecordingDetailFragment fragment;
	RecordingDeletedNotifier(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// notify host activity
		try {
			((RecordingDeleteListener)
					fragment.getActivity()).onRecordingDeleted(fragment.recording);
		} catch(ClassCastException e) {
			// Rethrows with the host activity's toString in the message.
			throw new ClassCastException(fragment.getActivity().toString()
					+ " must implement OnRecordingDeletedListener");
		}
		
	}
}
