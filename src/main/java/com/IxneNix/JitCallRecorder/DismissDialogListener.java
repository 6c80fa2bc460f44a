/*
 * Closes the dialog when its button is pressed, and does nothing else.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final DirectoriesDialogActivity activity;

	DismissDialogListener(DirectoriesDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
