/*
 * Opens the app theme colour picker on the display settings screen when clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DisplayOptionClickListener implements View.OnClickListener{
	final DisplaySettingsActivity activity;

	DisplayOptionClickListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		activity.openAppThemeColorPicker();
	}
}
