/*
 * Toggles the master popup switch. It flips the checkbox, saves the new state, and then enables or
 * disables six dependent settings rows together so they follow that state. The other row listeners
 * only work while their row is enabled.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class DisplayMasterToggleListener implements View.OnClickListener{
	final DisplaySettingsActivity activity;

	DisplayMasterToggleListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		// The flip happens first, so every later isChecked call returns the new state.
		activity.popupEnabledCheckBox.setChecked(!activity.popupEnabledCheckBox.isChecked());
		activity.settings.setPopupEnabled(activity.popupEnabledCheckBox.isChecked());
		
		// Each row gets three changes: setEnabledRecursive greys out the row and its children, and
		// clickable and focusable are set so a disabled row cannot be tapped or focused.
		AppUtils.setEnabledRecursive(activity.popupLocationLayout, activity.popupEnabledCheckBox.isChecked());
		activity.popupLocationLayout.setClickable(activity.popupEnabledCheckBox.isChecked());
		activity.popupLocationLayout.setFocusable(activity.popupEnabledCheckBox.isChecked());
		
		AppUtils.setEnabledRecursive(activity.restorePopupLocationLayout, activity.popupEnabledCheckBox.isChecked());
		activity.restorePopupLocationLayout.setClickable(activity.popupEnabledCheckBox.isChecked());
		activity.restorePopupLocationLayout.setFocusable(activity.popupEnabledCheckBox.isChecked());
		
		AppUtils.setEnabledRecursive(activity.recordingButtonStyleLayout, activity.popupEnabledCheckBox.isChecked());
		activity.recordingButtonStyleLayout.setClickable(activity.popupEnabledCheckBox.isChecked());
		activity.recordingButtonStyleLayout.setFocusable(activity.popupEnabledCheckBox.isChecked());
		
		AppUtils.setEnabledRecursive(activity.recordingButtonColorLayout, activity.popupEnabledCheckBox.isChecked());
		activity.recordingButtonColorLayout.setClickable(activity.popupEnabledCheckBox.isChecked());
		activity.recordingButtonColorLayout.setFocusable(activity.popupEnabledCheckBox.isChecked());
		
		// The notes colour row follows the master switch here and follows the notes-button switch
		// in DisplaySwitchListener. Whichever runs last decides its state.
		AppUtils.setEnabledRecursive(activity.notesButtonColorLayout, activity.popupEnabledCheckBox.isChecked());
		activity.notesButtonColorLayout.setClickable(activity.popupEnabledCheckBox.isChecked());
		activity.notesButtonColorLayout.setFocusable(activity.popupEnabledCheckBox.isChecked());
		
		AppUtils.setEnabledRecursive(activity.addNotesButtonLayout, activity.popupEnabledCheckBox.isChecked());
		activity.addNotesButtonLayout.setClickable(activity.popupEnabledCheckBox.isChecked());
		activity.addNotesButtonLayout.setFocusable(activity.popupEnabledCheckBox.isChecked());
	}
}
