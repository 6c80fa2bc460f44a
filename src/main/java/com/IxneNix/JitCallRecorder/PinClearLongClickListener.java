package com.IxneNix.JitCallRecorder;

import android.view.View;

class PinClearLongClickListener implements View.OnLongClickListener {

	final LoginActivity activity;
	
	PinClearLongClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onLongClick(View v) {
		// A long press wipes the whole PIN, unlike the backspace click.
		activity.pinCodeField.setText("");
		return true; // long click did the trick, no normal click executed
	}

}
