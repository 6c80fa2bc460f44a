/*
 * Click handler that disables the fragment's category button and then opens the category dialog.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {

	final RecordingDetailFragment fragment;
	
	RetryLoadClickListener(
			RecordingDetailFragment f) {
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		fragment.categoryButton.setEnabled(false);
		fragment.openCategoryDialog();
	}
}
