package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

/**
 * A full-version feature: without the licence the row shows the same upsell as the folder layouts.
 */
class PremiumFeatureFolderSizeListener implements View.OnClickListener {
	final BackupAndStorageSettingsActivity activity;
	PremiumFeatureFolderSizeListener(BackupAndStorageSettingsActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		if (!AppUtils.hasFullCallRecording())
			// A pick past the first layout without the licence only shows the upsell.
			new StorageChoiceListener(activity, null).onClick(null, 1);
		else
			activity.showFolderSizeDialog();
	}
}
