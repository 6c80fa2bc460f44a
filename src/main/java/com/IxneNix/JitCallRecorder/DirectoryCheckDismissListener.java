/*
 * Saves the "do not display" box's state whenever the KitKat SD card warning closes, whether
 * through a button or another dismissal.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.CheckBox;

class DirectoryCheckDismissListener implements DialogInterface.OnDismissListener {
	final DirectoriesDialogActivity activity;
	final CheckBox checkBox;
	DirectoryCheckDismissListener(DirectoriesDialogActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.settings.setDoNotDisplayKitKatSDCardWarning(checkBox
				.isChecked());
	}
}
