/*
 * Live label updater for a gain seek bar: progress 0 shows the none text, any other value shows
 * progress plus one with a db suffix.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarLabelListener implements SeekBar.OnSeekBarChangeListener {
	final RecordingFilesOptionsActivity activity;
	final TextView valueLabel;
	SeekBarLabelListener(RecordingFilesOptionsActivity activity, TextView valueLabel) {
		this.activity = activity;
		this.valueLabel = valueLabel;
	}
	
	@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress 3 shows "4 (db)" and progress 1 shows "2 (db)", so "1 (db)" never appears.
		valueLabel.setText(progress == 0 ? activity.getString(R.string.none)
				: String.valueOf(progress + 1) + " (db)");
	}

	@Override public void onStartTrackingTouch(SeekBar seekBar) {}
	@Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
