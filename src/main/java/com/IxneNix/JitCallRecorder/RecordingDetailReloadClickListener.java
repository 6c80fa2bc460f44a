package com.IxneNix.JitCallRecorder;

import android.view.View;

class RecordingDetailReloadClickListener implements View.OnClickListener {
	
	final RecordingDetailFragment fragment;

	RecordingDetailReloadClickListener(RecordingDetailFragment f) {
		fragment = f;
	}
	
	/**
	 * Every tap starts a full reload on the fragment.
	 */
	@Override
	public void onClick(View v) {
		fragment.reload();
	}

}
