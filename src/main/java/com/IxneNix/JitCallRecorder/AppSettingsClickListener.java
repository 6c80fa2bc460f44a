/*
 * Forwards a click on its view to the settings activity's openGeneralSettings method and does
 * nothing else.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class AppSettingsClickListener implements View.OnClickListener{
	final AppSettingsActivity activity;

	AppSettingsClickListener(AppSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		activity.openGeneralSettings();
	}
}
