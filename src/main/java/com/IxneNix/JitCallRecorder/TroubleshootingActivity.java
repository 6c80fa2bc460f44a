package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;

/**
 * Tips for recordings that fail, with buttons to send feedback, export the logs by e-mail and open
 * the FAQ. Opened from the drawer and from the recording-failed notification.
 */
public class TroubleshootingActivity extends Activity
{
	// The FAQ page; a placeholder address, like the project's e-mail addresses.
	static final String FAQ_URL = "https://support.example/faq";

	public Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		AppUtils.applyTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.troubleshooting_activity);
		activity = this;

		BaseApplication.initContext(this);

		if (VersionUtils.isHomeUpSupported() == true)
			getActionBar().setDisplayHomeAsUpEnabled(true);

		AppUtils.setActionBarTitle(this, getString(R.string.troubleshooting));
		AppUtils.applyFontRecursive(this, (View)getWindow().getDecorView().findViewById(android.R.id.content));

		findViewById(R.id.sendFeedbackButton).setOnClickListener(new TroubleshootingFirstOptionClickListener(this));
		findViewById(R.id.sendDebugReportButton).setOnClickListener(new TroubleshootingSecondOptionClickListener(this));
		findViewById(R.id.blogButton).setOnClickListener(new TroubleshootingRunClickListener(this));
	}

	/**
	 * Opens the FAQ page in a browser; without one, a toast says so.
	 */
	void openFaq()
	{
		try
		{
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FAQ_URL)));
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(this, FAQ_URL, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		BaseApplication.onActivityStart(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		BaseApplication.onActivityStop(this);
	}
}
