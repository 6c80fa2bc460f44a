/*
 * Shows a numeric PIN entry screen. Digit buttons append to a text field through updateText, and
 * the OK, hint and backspace buttons get listener objects that are given this activity.
 * isPinCorrect compares the typed text with the PIN stored in AppSettings. Each digit press
 * through updateText gives a short vibration when the device has a vibrator.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;

@SuppressWarnings("deprecation")
public class LoginActivity extends Activity {
	
	/**
	 * Obtained in onCreate, and vibrate depends on it being set.
	 */
	private Vibrator vibrator;
	
	EditText pinCodeField;
	TextView messageField;
	AppSettings pinCode = new AppSettings();
	
	public LoginActivity() {
	}

	/**
	 * hasVibrator skips the call on devices without vibration hardware.
	 */
	final void vibrate(long duration) {
		if (vibrator.hasVibrator())
			vibrator.vibrate(duration);
	}
	
	/**
	 * An exact string comparison with no trimming, so any extra spaces or digits make the PIN
	 * wrong.
	 */
	final boolean isPinCorrect() {
		return pinCodeField.getText().toString().equals(pinCode.getPinCode());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Applied before super.onCreate and setContentView so that the theme takes effect on the
		// inflated layout.
		AppUtils.applyTheme(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login_activity);
		
		// setLayoutDirection exists from API 17. Forcing left-to-right stops the keypad layout
		// from being mirrored in right-to-left locales.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		}

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		pinCodeField = (EditText) findViewById(R.id.pinCodeText);
		messageField = (TextView) findViewById(R.id.messageView);
		AppUtils.setNotoSansFont(this, messageField);

		TextView appNameView = (TextView) findViewById(R.id.applicationNameView);
		// The name here and the icon below both switch together on AppUtils.isNotesApp.
		appNameView.setText(AppUtils.isNotesApp() ? R.string.app_notes_name : R.string.app_recorder_name);
		AppUtils.setNotoSansFont(this, appNameView);
		
		ImageView imgView = (ImageView) findViewById(R.id.appImage);
		imgView.setImageResource(AppUtils.isNotesApp() ? R.drawable.ic_notes_launcher : R.drawable.ic_launcher);

		AppUtils.setNotoSansBoldFont(this, (Button) findViewById(R.id.button0));
		AppUtils.setNotoSansBoldFont(this, (Button) findViewById(R.id.button1));
		AppUtils.setNotoSansBoldFont(this, (Button) findViewById(R.id.button2));
		AppUtils.setNotoSansBoldFont(this, (Button) findViewById(R.id.button3));
		AppUtils.setNotoSansBoldFont(this, (Button) findViewById(R.id.button4));
		AppUtils.setNotoSansBoldFont(this, (Button) findViewById(R.id.button5));
		AppUtils.setNotoSansBoldFont(this, (Button) findViewById(R.id.button6));
		AppUtils.setNotoSansBoldFont(this, (Button) findViewById(R.id.button7));
		AppUtils.setNotoSansBoldFont(this, (Button) findViewById(R.id.button8));
		AppUtils.setNotoSansBoldFont(this, (Button) findViewById(R.id.button9));

		Button okButton = (Button) findViewById(R.id.okButton);
		AppUtils.setNotoSansFont(this, okButton);
		okButton.setOnClickListener(new PinSubmitClickListener(this));
		
		ImageButton hintButton = (ImageButton) findViewById(R.id.hintButton);
		hintButton.setOnClickListener(new PinHintClickListener(this));
		
		ImageButton deleteButton = (ImageButton) findViewById(R.id.backspaceButton);
		deleteButton.setOnClickListener(new PinBackspaceClickListener(this));
		// Short presses and long presses on the backspace button go to separate listeners.
		deleteButton.setOnLongClickListener(new PinClearLongClickListener(this));	
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // Paired with the onActivityStop call in onStop.
	    BaseApplication.onActivityStart(this);
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    BaseApplication.onActivityStop(this);
	}

	/**
	 * Resets the prompt, vibrates for 15 ms and appends the digit of the pressed button. Each
	 * ternary overrides the previous result only when its id matches, so a view that is none of
	 * button0 to button9 appends an empty string. For example, with "12" in the field, pressing
	 * button7 gives "127".
	 */
	public void updateText(View view) {
		messageField.setText(R.string.enter_pin_code);

		vibrate(15);
		String textToAppend = (view.getId() == R.id.button0) ? "0" : "";
		textToAppend = (view.getId() == R.id.button1) ? "1" : textToAppend;
		textToAppend = (view.getId() == R.id.button2) ? "2" : textToAppend;
		textToAppend = (view.getId() == R.id.button3) ? "3" : textToAppend;
		textToAppend = (view.getId() == R.id.button4) ? "4" : textToAppend;
		textToAppend = (view.getId() == R.id.button5) ? "5" : textToAppend;
		textToAppend = (view.getId() == R.id.button6) ? "6" : textToAppend;
		textToAppend = (view.getId() == R.id.button7) ? "7" : textToAppend;
		textToAppend = (view.getId() == R.id.button8) ? "8" : textToAppend;
		textToAppend = (view.getId() == R.id.button9) ? "9" : textToAppend;

		// The concatenation turns the Editable into its text before the digit is added.
		pinCodeField.setText(pinCodeField.getText() + textToAppend);
	}
}
