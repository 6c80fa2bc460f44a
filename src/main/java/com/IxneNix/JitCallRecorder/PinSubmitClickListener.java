package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PinSubmitClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	PinSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// A correct PIN returns RESULT_OK and closes. A wrong one keeps the screen open for
		// another try.
		boolean isOk = activity.isPinCorrect();
		if (isOk) {
			Intent intent = new Intent(); // return no additional data
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		else {
			// Incorrect PIN:
			// Vibrate the device,
			// show an error message
			// and clear the PIN input field.
			activity.vibrate(500L);
			activity.messageField.setText(AppStringIds.incorrect_pin_code);
			// The next attempt starts from an empty field.
			activity.pinCodeField.setText("");
		}
	}

}
