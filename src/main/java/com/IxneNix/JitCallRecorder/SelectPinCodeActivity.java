package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;

/**
 * Sets a PIN code: enter it, then confirm it and give a hint. The steps are run by
 * PinCodeTextWatcher and ConfirmPinCodeClickListener; RESULT_OK means the PIN was stored.
 */
public class SelectPinCodeActivity extends Activity {

	final int minPinLength = 4;
	final int maxPinLength = 8;
	/** False while the PIN is first entered, true in the confirm step. */
	boolean pinCodeValid;
	/** The PIN entered in the first step. */
	String pinCode;
	EditText pinCodeText;
	EditText hintText;
	View hintLayout;
	TextView messageView;
	Context context;
	AppSettings pinCodeSettings = new AppSettings();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppUtils.applyTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(Layouts.select_pin_code_activity);
		BaseApplication.initContext(this);
		context = this;

		messageView = (TextView) findViewById(ResourceIds.messageView);
		AppUtils.setNotoSansFont(this, messageView);
		pinCodeText = (EditText) findViewById(ResourceIds.pinCodeText);
		hintText = (EditText) findViewById(ResourceIds.hintText);
		AppUtils.setNotoSansFont(this, hintText);
		hintLayout = findViewById(ResourceIds.hintLayout);

		Button continueButton = (Button) findViewById(ResourceIds.continueButton);
		AppUtils.setNotoSansFont(this, continueButton);
		// Enabled by the watcher once the PIN has an allowed length.
		continueButton.setEnabled(false);
		pinCodeText.addTextChangedListener(new PinCodeTextWatcher(this, continueButton));
		continueButton.setOnClickListener(new ConfirmPinCodeClickListener(this, continueButton));

		Button cancelButton = (Button) findViewById(ResourceIds.cancelButton);
		AppUtils.setNotoSansFont(this, cancelButton);
		cancelButton.setOnClickListener(new CancelPinCodeClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		BaseApplication.onActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		BaseApplication.onActivityStop(this);
	}
}
