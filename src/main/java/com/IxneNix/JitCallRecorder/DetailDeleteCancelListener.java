/*
 * Dialog button handler that dismisses the dialog for any button, leaving the fragment and its
 * recording untouched.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class DetailDeleteCancelListener implements DialogInterface.OnClickListener {
	final RecordingDetailFragment fragment;
	DetailDeleteCancelListener(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	/** closes the dialog */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
