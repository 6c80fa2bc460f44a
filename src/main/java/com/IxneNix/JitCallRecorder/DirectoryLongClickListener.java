/*
 * On a long press, dims the choose button's text to the disabled colour.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DirectoryLongClickListener implements View.OnLongClickListener{
	final DirectoriesDialogActivity activity;

	DirectoryLongClickListener(DirectoriesDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.chooseButton
		.setTextColor(activity.getResources().getColor(R.color.bright_foreground_dark_disabled));
		// Returns false, so the long press is not marked as consumed.
		return false;
	}
}
