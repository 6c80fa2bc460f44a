package com.IxneNix.JitCallRecorder;

import android.view.View;

/**
 * Opens the folder-structure dialog; its choice listener checks the licence per layout.
 */
class DelegatingClickListener implements View.OnClickListener {
	final BackupAndStorageSettingsActivity activity;
	DelegatingClickListener(BackupAndStorageSettingsActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.showFolderStructureDialog();
	}
}
