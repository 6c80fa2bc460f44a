package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

/** re-enable the layout once chooser dialog closed */
class OptionsDialogEnableListener implements DialogInterface.OnClickListener {
	final RecordingFilesOptionsActivity activity;
	OptionsDialogEnableListener(RecordingFilesOptionsActivity activity) {
		this.activity = activity;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		// Any button re-enables volumeOptionsLayout. which is ignored and the dialog is not dismissed
		// here.
		activity.volumeOptionsLayout.setEnabled(true);
	}	
}
