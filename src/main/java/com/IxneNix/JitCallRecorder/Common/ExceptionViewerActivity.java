/*
 * Full-screen activity that shows an error text passed in its launch intent. It lets the user
 * email the report through EmailReportListener and cancels the related notification once the text
 * is on screen.
 */
package com.IxneNix.JitCallRecorder.Common;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

public class ExceptionViewerActivity extends Activity {

	LogWrapper logger;
	String errorText;

	public ExceptionViewerActivity() {
		logger = new LogWrapper(ExceptionViewerActivity.class, LogArea.UnSet);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate. The no-title feature must be requested
		// before setContentView adds content.
		AppUtils.applyTheme(this);
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layouts.exception_viewer_layout);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		ImageButton btnEmail = (ImageButton) findViewById(ResourceIds.imgEmail);
		btnEmail.setOnClickListener(new EmailReportListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The text is loaded only while errorText is still empty, so later resumes keep the text
		// already shown. The launch intent must carry extras, and error_extra supplies the text.
		if (errorText == null || errorText.equals("")) {
			TextView tvErrorText = (TextView) findViewById(ResourceIds.tvExceptionDetails);
			tvErrorText.setMovementMethod(new ScrollingMovementMethod());
			Bundle extras = getIntent().getExtras();

			errorText = extras.getString("error_extra");
			tvErrorText.setText(errorText);

			// Clears the notification with this fixed id once the error is displayed.
			NotificationHelper.cancelNotification(12071976);
		}
	}
}
