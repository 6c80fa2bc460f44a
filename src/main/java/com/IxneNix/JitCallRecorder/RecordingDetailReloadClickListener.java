package com.IxneNix.JitCallRecorder;

import android.view.View;

class RecordingDetailReloadClickListener implements View.OnClickListener {
	
	final RecordingDetailFragment fragment;

	RecordingDetailReloadClickListener(RecordingDetailFragment f) {
		fragment = f;
	}
	
	/**
	 * Every tap opens the reminder picker or its edit/delete choice.
	 */
	@Override
	public void onClick(View v) {
		fragment.onReminderClicked();
	}

}
