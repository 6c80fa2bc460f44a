package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher: shows the splash screen, waits SPLASH_DELAY half-seconds in SplashDelayThread, lets
 * SplashLoadTask do the start-up work, then opens the recordings list.
 */
public class SplashActivity extends Activity
{
	static final int SPLASH_DELAY = 2;
	static final String TAG = "SplashActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(Layouts.splash_screen);
		new SplashDelayThread(this).start();
	}

	void openRecordingsList()
	{
		startActivity(new Intent(this, RecordingsListActivity.class));
		finish();
	}
}
