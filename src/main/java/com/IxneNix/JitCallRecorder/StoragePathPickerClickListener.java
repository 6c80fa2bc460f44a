/*
 * Click handler that opens DirectoriesDialogActivity in folder mode, starting at the current
 * recording folder under the storage path title, and waits for its result.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Intent;
import android.view.View;

/** listener for storage path click */
class StoragePathPickerClickListener implements View.OnClickListener {
	final BackupAndStorageSettingsActivity activity;
	StoragePathPickerClickListener(BackupAndStorageSettingsActivity activity) {
		this.activity = activity;
	}

	/** show folder picker at storage path */
	@Override public void onClick(View v) {
		Intent i = new Intent(activity.getApplicationContext(), DirectoriesDialogActivity.class);
		i.putExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH", activity.settings.getRecordingFolder());
		i.putExtra("com.IxneNix.JitCallRecorder.EXTRA_TITLE", activity.getResources().getString(R.string.storage_path));
		i.putExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_FILE_DIALOG", false);
		// Request code 1 identifies this request when the result comes back to the activity.
		activity.startActivityForResult(i, 1);
	}
}
