/*
 * Dismiss handler that StorageChoiceListener attaches to its full-version prompt; it calls dismiss
 * on that dialog.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

	final StorageChoiceListener parent;

	DismissListener(StorageChoiceListener parent) {
		this.parent = parent;
	}

	public void onDismiss(DialogInterface dialog) {
		dialog.dismiss();
	}
}
