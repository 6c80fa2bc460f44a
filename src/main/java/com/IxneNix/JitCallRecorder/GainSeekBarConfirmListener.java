/*
 * Confirm handler for the gain dialog: stores and shows the seek bar value, then closes and
 * re-enables gainLayout.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.widget.SeekBar;

class GainSeekBarConfirmListener implements DialogInterface.OnClickListener {
	final RecordingFilesOptionsActivity activity;
	final SeekBar seekBar;
	GainSeekBarConfirmListener(RecordingFilesOptionsActivity activity, SeekBar seekBar) {
		this.activity = activity;
		this.seekBar = seekBar;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		// set value and update label
		activity.settings.setGain(seekBar.getProgress() + 1);
		activity.setGainText(seekBar.getProgress() + 1);
		// close dialog
		dialog.dismiss();
		// and enable
		activity.gainLayout.setEnabled(true);
	}
}
