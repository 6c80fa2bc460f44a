/*
 * Handles a pick in a list dialog: shows the chosen label, stores the matching StartMode,
 * refreshes dependent options and re-enables volumeOptionsLayout.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.data.store.StartMode;

import java.util.ArrayList;

class FormatChoiceListener implements DialogInterface.OnClickListener {
	final RecordingFilesOptionsActivity activity;
	final ArrayList options;
	FormatChoiceListener(RecordingFilesOptionsActivity activity, ArrayList options) {
		this.activity = activity;
		this.options = options;
	}
	
	@Override public void onClick(DialogInterface dialog, int which) {
		// update setting and label
		activity.volumeOptionsSecondary.setText((CharSequence) options.get(which));
		// Row order must match StartMode.values(); row 2 selects the third constant.
		StartMode newFmt = StartMode.values()[which];
		activity.settings.setVolumeOption(newFmt);
		// Runs after the setting is stored, so the refresh sees the new mode.
		activity.updateOptionsEnabled();
		// close dialog
		dialog.dismiss();
		// and enable
		activity.volumeOptionsLayout.setEnabled(true);
	}
}
