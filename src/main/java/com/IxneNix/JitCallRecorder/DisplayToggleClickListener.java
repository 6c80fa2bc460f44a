/*
 * Flips the "reverse call direction arrows" checkbox and saves its new state, reading the value
 * after the flip.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DisplayToggleClickListener implements View.OnClickListener{
	final DisplaySettingsActivity activity;

	DisplayToggleClickListener(DisplaySettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v){
		activity.reverseArrowsCheckBox.setChecked(!activity.reverseArrowsCheckBox.isChecked());
		activity.settings.setReverseCallDirectionArrows(activity.reverseArrowsCheckBox.isChecked());
	}
}
