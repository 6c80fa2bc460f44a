/*
 * Positive-button handler for the full-version prompt. When the checkbox is ticked, it marks a
 * license check as pending on the settings activity and opens the store page; it then closes the
 * dialog either way.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	final StorageChoiceListener parent;
	final CheckBox checkBox;

	ConfirmClickListener(StorageChoiceListener parent, CheckBox checkBox) {
		this.parent = parent;
		this.checkBox = checkBox;
	}

	public void onClick(DialogInterface dialog, int which) {
		// An unticked box only closes the dialog, with no store visit.
		if (checkBox.isChecked()) {
			// get full version
			parent.activity.licenseCheckPending = true;
			AppUtils.openStorePage(parent.activity.activity);
		}
		dialog.dismiss();
	}

}
