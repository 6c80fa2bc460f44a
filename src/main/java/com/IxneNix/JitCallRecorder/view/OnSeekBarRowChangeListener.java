package com.IxneNix.JitCallRecorder.view;

/**
 * Notified by a SeekBarRowView when the value of its seek bar changes.
 */
public interface OnSeekBarRowChangeListener {
	/**
	 * pos is the row index given to bind, and value is the raw seek bar progress.
	 */
	void onSeekBarRowChanged(int pos, int value);
}
