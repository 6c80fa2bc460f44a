/*
 * Opens the popup location dialog on the display settings screen when clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DisplayRefreshClickListener implements View.OnClickListener{
	final DisplaySettingsActivity activity;

	DisplayRefreshClickListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		activity.openPopupLocationDialog();
	}
}
