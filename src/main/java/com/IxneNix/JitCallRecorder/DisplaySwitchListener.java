/*
 * Flips the "add notes button" checkbox, saves the new state, and enables or disables the notes
 * button colour row to match. The colour choice only matters while the notes button is shown.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class DisplaySwitchListener implements View.OnClickListener{
	final DisplaySettingsActivity activity;

	DisplaySwitchListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		activity.addNotesButtonCheckBox.setChecked(!activity.addNotesButtonCheckBox.isChecked());
		activity.settings.setAddNotesButtonVisible(activity.addNotesButtonCheckBox.isChecked());
		
		// Uses the same three changes as the master toggle (enabled, clickable, focusable), so the
		// colour row cannot be tapped while the notes button is hidden.
		AppUtils.setEnabledRecursive(activity.notesButtonColorLayout, activity.addNotesButtonCheckBox.isChecked());
		activity.notesButtonColorLayout.setClickable(activity.addNotesButtonCheckBox.isChecked());
		activity.notesButtonColorLayout.setFocusable(activity.addNotesButtonCheckBox.isChecked());
	}
}
