/*
 * Settings hub that opens four sub-screens (general, display, recording options, and backup and
 * storage), each from a click listener on its row layout. Only the general screen is started for a
 * result, with request code 10, so that a locale change made there can be applied by recreating
 * this screen. The theme color read in onCreate is compared again in onResume, so a theme changed
 * on a sub-screen recreates this one on return.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.ThemeColor;

public class AppSettingsActivity extends Activity
{
	private LinearLayout generalLayout;
	private LinearLayout displaySettingsLayout;
	private LinearLayout recordingOptionsLayout;
	private LinearLayout backupAndStorageLayout;
	private AppSettings settings = new AppSettings();
	/**
	 * Theme color in effect when this instance was built; onResume compares the current setting
	 * against it.
	 */
	private ThemeColor theme;

	final void openGeneralSettings()
	{
		Intent settingsIntent = new Intent(this,GeneralSettingsActivity.class);
		// Request code 10 is the only one onActivityResult checks; the other three screens are
		// started without a result.
		startActivityForResult(settingsIntent,10);
	}
	
	final void openDisplaySettings()
	{
		Intent settingsIntent = new Intent(this,DisplaySettingsActivity.class);
		startActivity(settingsIntent);
	}
	
	final void openRecordingOptions()
	{
		Intent settingsIntent = new Intent(this,RecordingOptionsSettingsActivity.class);
		startActivity(settingsIntent);
	}
	
	final void openBackupAndStorage()
	{
		Intent settingsIntent = new Intent(this,BackupAndStorageSettingsActivity.class);
		startActivity(settingsIntent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if(requestCode == 10)
		{
			// The intent is null when the general screen finishes without result data, so this
			// check keeps getBooleanExtra from being called on null.
			if(intent != null)
			{
				boolean localeChanged = intent.getBooleanExtra("EXTRA_LOCAL_CHANGED", false);
				if(localeChanged == true)
				{
					// The stored locale code is applied again before recreate, so the rebuilt
					// screen loads its strings in that locale.
					settings.changeLocale(this, settings.getLocale().getCode());
					recreate();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Read before the theme is applied, giving onResume the baseline it compares against to
		// detect a change.
		theme = settings.getAppThemeColor();
		AppUtils.applyTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_settings_activity);
		
		BaseApplication.initContext(this);
		
		AppUtils.doNothing(this);
	
		if(VersionUtils.isHomeUpSupported() == true)
			getActionBar().setDisplayHomeAsUpEnabled(true);
		
		AppUtils.setActionBarTitle(this, this.getResources().getString(R.string.menu_settings));
		AppUtils.applyFontRecursive(this, (View)getWindow().getDecorView().findViewById(android.R.id.content));

		generalLayout = (LinearLayout) this.findViewById(R.id.generalLayout);
		generalLayout.setOnClickListener(new AppSettingsClickListener(this));

		displaySettingsLayout = (LinearLayout) this.findViewById(R.id.displaySettingsLayout);
		displaySettingsLayout.setOnClickListener(new DisplaySettingsClickListener(this));

		recordingOptionsLayout = (LinearLayout) this.findViewById(R.id.recordingOptionsLayout);
		recordingOptionsLayout.setOnClickListener(new RecordingOptionsClickListener(this));
		
		backupAndStorageLayout = (LinearLayout) this.findViewById(R.id.backupAndStorageLayout);
		backupAndStorageLayout.setOnClickListener(new BackupAndStorageClickListener(this));
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		ThemeColor currTheme = settings.getAppThemeColor();
		if(currTheme != this.theme)
		{
			this.theme = currTheme;
			recreate();
		}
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
