package com.IxneNix.JitCallRecorder;

import android.view.View;

class AppSettingsClickListener3 implements View.OnClickListener {

	final AppSettingsActivity activity;
	
	AppSettingsClickListener3(AppSettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the backup and storage screen from app settings.
		activity.openBackupAndStorage();
	}
	
}
