/*
 * Action bar navigation listener that maps a dropdown position to a mixer filter mode and reloads
 * the list when the mode changes.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ActionBar;

class MixerNavigationListener implements ActionBar.OnNavigationListener {

	final MixerEditorActivity activity;
	
	MixerNavigationListener(MixerEditorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// The position order differs from the enum: 0 All, 1 OnOffs, 2 Enums, 3 Ints, 4 Modified.
		// Any other position leaves the mode alone, and choosing the current mode does not reload.
		switch (itemPosition) {
			case 0:
			    if (activity.filterMode != MixerFilterMode.All) {
			    	activity.filterMode = MixerFilterMode.All;
			    	activity.reload();
			    }
				break;
			case 1:
			    if (activity.filterMode != MixerFilterMode.OnOffs) {
			    	activity.filterMode = MixerFilterMode.OnOffs;
			    	activity.reload();
			    }
				break;
			case 2:
			    if (activity.filterMode != MixerFilterMode.Enums) {
			    	activity.filterMode = MixerFilterMode.Enums;
			    	activity.reload();
			    }
				break;
			case 3:
			    if (activity.filterMode != MixerFilterMode.Ints) {
			    	activity.filterMode = MixerFilterMode.Ints;
			    	activity.reload();
			    }
				break;
			case 4:
			    if (activity.filterMode != MixerFilterMode.Modified) {
			    	activity.filterMode = MixerFilterMode.Modified;
			    	activity.reload();
			    }
				break;
		}
		
		// The chosen position is recorded for every position, including ones that have no mode.
		if (activity.selectedItem != itemPosition)
			activity.selectedItem = itemPosition;
		
		// Always reports the selection as handled.
		return true;
	}

}
