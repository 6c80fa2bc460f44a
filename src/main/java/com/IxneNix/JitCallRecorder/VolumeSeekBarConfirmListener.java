/*
 * Confirm handler for the volume dialog: stores and displays the converted seek bar value, then
 * closes and re-enables volumeLayout.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.SeekBar;

class VolumeSeekBarConfirmListener implements DialogInterface.OnClickListener {
	final RecordingFilesOptionsActivity activity;
	final SeekBar seekBar;
	VolumeSeekBarConfirmListener(RecordingFilesOptionsActivity activity, SeekBar seekBar) {
		this.activity = activity;
		this.seekBar = seekBar;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		// set value and update label
		int newValue = activity.volumeFromProgress(seekBar.getProgress());
		activity.settings.setVolume(newValue);
		activity.setVolumeText(newValue);
		// close dialog
		dialog.dismiss();
		// and enable
		activity.volumeLayout.setEnabled(true);
	}
}
