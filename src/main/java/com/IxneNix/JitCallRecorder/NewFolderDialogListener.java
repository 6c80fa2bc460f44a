/*
 * Creates a folder named by the trimmed dialog text inside the current path, then closes the
 * dialog. A blank name or an existing folder only closes the dialog.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

class NewFolderDialogListener implements DialogInterface.OnClickListener {
	final DirectoriesDialogActivity activity;
	final EditText editText;
	NewFolderDialogListener(DirectoriesDialogActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!editText.getText().toString().trim().isEmpty()) {
			// The name is trimmed, so "  Notes " creates "Notes" under the current path.
			File newDirectory = new File(activity.currentPath, "/" + editText
					.getText().toString().trim() + "/");
			if (!newDirectory.exists()) {
				// mkdirs also creates any missing parent folders.
				boolean isCreated = newDirectory.mkdirs();
				// On failure the path is logged and the list is left as it is; the view is
				// refreshed only after a successful create.
				if (!isCreated) {
					activity.logger.debug(
							"DirectoriesDialogActivity :: Failed to create new folder "
									+ newDirectory.getAbsolutePath());
				} else {
					activity.refreshView();
				}
			}
		}
		dialog.dismiss();
	}
}
