/*
 * Handles the button on the KitKat SD card warning dialog: saves whether the "do not display" box
 * is checked, then closes the dialog.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;

class DirectoryCheckDialogListener implements DialogInterface.OnClickListener {
	final DirectoriesDialogActivity activity;
	final CheckBox checkBox;
	DirectoryCheckDialogListener(DirectoriesDialogActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.settings.setDoNotDisplayKitKatSDCardWarning(checkBox
				.isChecked());
		// Saving happens before dismissal, so the choice is stored even though the dismiss
		// listener also writes it.
		dialog.dismiss();
	}
}
