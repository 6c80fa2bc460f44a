/*
 * Negative-button handler for the full-version prompt; it closes the dialog and does nothing else.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final StorageChoiceListener parent;

	CancelClickListener(StorageChoiceListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
