package com.IxneNix.JitCallRecorder;

import android.view.View;

/**
 * Confirms the current directory: dims the choose button's text, then asks the activity to return
 * the selected path.
 */
class ResetDirectoryClickListener implements View.OnClickListener{
	final DirectoriesDialogActivity activity;

	ResetDirectoryClickListener(DirectoriesDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.chooseButton
		.setTextColor(activity.getResources().getColor(R.color.bright_foreground_dark_disabled));
		activity.returnSelectedPath();
	}
}
