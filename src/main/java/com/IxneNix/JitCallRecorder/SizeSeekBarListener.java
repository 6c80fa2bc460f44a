/*
 * Keeps a text label in step with the seek bar as it moves, showing either the unlimited text or a
 * megabyte count. Nothing is saved here; SizeSeekBarConfirmListener stores the value.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.SeekBar;
import android.widget.TextView;

class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final BackupAndStorageSettingsActivity activity;
	final TextView valueLabel;
	SizeSeekBarListener(BackupAndStorageSettingsActivity activity, TextView valueLabel) {
		this.activity = activity;
		this.valueLabel = valueLabel;
	}

	/**
	 * fromUser is ignored, so setProgress calls made in code also update the label; for example,
	 * progress 25 fills size_in_megabytes with 25.
	 */
	@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress is the limit in megabytes; 0 means unlimited, as in the dialog's first label.
		valueLabel.setText(progress == 0 ? activity.getString(R.string.unlimited)
				: activity.getString(R.string.size_in_megabytes, progress));
	}

	/**
	 * No work is needed at touch start or stop, because every change already arrives through
	 * onProgressChanged.
	 */
	@Override public void onStartTrackingTouch(SeekBar seekBar) {}
	@Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
