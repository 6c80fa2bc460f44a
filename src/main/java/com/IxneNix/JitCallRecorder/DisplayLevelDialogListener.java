/*
 * Applies a choice from the popup-location dialog. It shows the chosen label, saves the matching
 * ButtonLocation, closes the dialog and turns the location row back on.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.data.store.ButtonLocation;

import java.util.ArrayList;

class DisplayLevelDialogListener implements DialogInterface.OnClickListener {
	final DisplaySettingsActivity activity;
	final ArrayList items;
	DisplayLevelDialogListener(DisplaySettingsActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.popupLocationLabel.setText((CharSequence) items.get(which));
		// The position "which" must index both items and ButtonLocation.values() in the same
		// order; for example, choice 2 saves values()[2].
		activity.settings.setPopupLocation(ButtonLocation.values()[which]);
		dialog.dismiss();
		activity.popupLocationLayout.setEnabled(true);
	}
}
