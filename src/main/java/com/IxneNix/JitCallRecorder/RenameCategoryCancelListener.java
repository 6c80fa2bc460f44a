/*
 * Negative button listener for the rename dialog that only dismisses the dialog and changes
 * nothing.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class RenameCategoryCancelListener implements DialogInterface.OnClickListener {

	final ManageCategoriesActivity activity;
	
	RenameCategoryCancelListener(ManageCategoriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
