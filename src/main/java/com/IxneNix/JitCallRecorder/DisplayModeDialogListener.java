/*
 * Applies a choice from the recording-style dialog. It shows the chosen label, saves the matching
 * ButtonStyle, closes the dialog and turns the style row back on.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.data.store.ButtonStyle;

import java.util.ArrayList;

class DisplayModeDialogListener implements DialogInterface.OnClickListener {
	final DisplaySettingsActivity activity;
	final ArrayList items;
	DisplayModeDialogListener(DisplaySettingsActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.recordingButtonStyleLabel.setText((CharSequence) items.get(which));
		// The position "which" must index both items and ButtonStyle.values() in the same order.
		activity.settings.setRecordingButtonStyle(ButtonStyle.values()[which]);
		dialog.dismiss();
		activity.recordingButtonStyleLayout.setEnabled(true);
	}
}
