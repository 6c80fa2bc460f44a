/*
 * Stores the seek bar's current progress as the records size limit when the dialog button is
 * pressed. It then refreshes the activity's size label, closes the dialog and re-enables the
 * folder size row.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.SeekBar;

class SizeSeekBarConfirmListener implements DialogInterface.OnClickListener {
	final BackupAndStorageSettingsActivity activity;
	final SeekBar seekBar;
	SizeSeekBarConfirmListener(BackupAndStorageSettingsActivity activity, SeekBar seekBar) {
		this.activity = activity;
		this.seekBar = seekBar;
	}

	/**
	 * The which argument is not checked, so any dialog button wired to this listener saves the
	 * value.
	 */
	@Override public void onClick(DialogInterface dialog, int which) {
		// Progress is stored unchanged, so 0 is saved as 0, the value SizeSeekBarListener labels
		// as unlimited.
		activity.settings.setRecordsFilesSizeLimit(seekBar.getProgress());
		activity.updateFolderSizeLabel();
		dialog.dismiss();
		activity.folderSizeLimitLayout.setEnabled(true);
	}
}
