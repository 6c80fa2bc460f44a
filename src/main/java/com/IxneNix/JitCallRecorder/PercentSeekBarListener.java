/*
 * Live label updater for a volume seek bar: converts each progress value through the activity's
 * volumeFromProgress and shows it as a percentage.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.SeekBar;
import android.widget.TextView;

class PercentSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final RecordingFilesOptionsActivity activity;
	final TextView valueLabel;
	PercentSeekBarListener(RecordingFilesOptionsActivity activity, TextView valueLabel) {
		this.activity = activity;
		this.valueLabel = valueLabel;
	}
	
	@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int nominalValue = activity.volumeFromProgress(progress);
		// Only an exact 100 shows the normal string; a converted value of 150 shows "150%" and 80
		// shows "80%".
		valueLabel.setText(nominalValue == 100 ? activity.getString(R.string.normal)
				: String.valueOf(nominalValue) + "%");
	}

	@Override public void onStartTrackingTouch(SeekBar seekBar) {}
	@Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
