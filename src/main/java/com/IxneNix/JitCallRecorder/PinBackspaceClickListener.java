/*
 * Backspace listener for the PIN keypad that removes the last character from the PIN field.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class PinBackspaceClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	PinBackspaceClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String pin = activity.pinCodeField.getText().toString();
		// An empty field is left unchanged; "1234" becomes "123".
		if (pin.length() > 0) {
			String shortenedPin = pin.substring(0, pin.length() - 1);
			activity.pinCodeField.setText(shortenedPin);
		}
	}

}
