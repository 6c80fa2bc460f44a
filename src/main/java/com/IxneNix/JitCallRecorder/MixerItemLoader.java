/*
 * Loads the mixer control list in two steps and installs a filtered adapter on the activity.
 * doWork fetches the sorted controls into activity.controls and rebuilds the activity's overrides
 * map keyed by control id. onTaskFinished then reads those controls, keeps the ones matching
 * activity.filterMode, wraps them in a new MixerListAdapter and tells the activity the items are
 * loaded. onTaskFinished depends on the state doWork leaves on the activity, so doWork must run
 * first.
 */
package com.IxneNix.JitCallRecorder;

import com.IxneNix.JitCallRecorder.Common.AsyncWorkTask;
import com.IxneNix.JitCallRecorder.service.audio.ControlType;
import com.IxneNix.JitCallRecorder.service.audio.MixerControl;
import com.IxneNix.JitCallRecorder.service.audio.MixerControls;

import java.util.ArrayList;

class MixerItemLoader extends AsyncWorkTask {

	final MixerEditorActivity activity;
	
	MixerItemLoader(MixerEditorActivity activity) {
		this.activity = activity;
	}
	
    @Override
    protected void doWork() {
    	// activity.controls is treated as an ArrayList of MixerControl in both steps, so
    	// getSortedControls must return one.
    	activity.controls = MixerControls.getInstance().getSortedControls();
    	
    	// The map is cleared first so ids from an earlier load do not remain; if two controls
    	// share an id, the later one replaces the earlier.
    	activity.overrides.clear();
    	for (MixerControl control : (ArrayList<MixerControl>) activity.controls) {
    		int id = control.getControlId();
    		activity.overrides.put(id, control);
    	}
    }

    @Override
    protected void onTaskFinished() {

    	ArrayList filteredControls = new ArrayList();

    	switch (activity.filterMode) {
    		case All:
    			filteredControls.addAll(activity.controls );
    			break;
    		case Modified: {
    			for (MixerControl control : (ArrayList<MixerControl>) activity.controls) {
    				// The Modified view keeps a control only when its register() call returns
    				// true.
    				boolean isModified = control.register();
    				if (isModified)
    					filteredControls.add(control);
    			}
    			break; }
    		case OnOffs: {
    			for (MixerControl control : (ArrayList<MixerControl>) activity.controls) {
    				if (control.getType() == ControlType.Bool)
    					filteredControls.add(control);
    			}
    			break; }
    		case Enums: {
    			for (MixerControl control : (ArrayList<MixerControl>) activity.controls) {
    				if (control.getType() == ControlType.Enum)
    					filteredControls.add(control);
    			}
    			break; }
    		case Ints: {
    			for (MixerControl control : (ArrayList<MixerControl>) activity.controls) {
    				if (control.getType() == ControlType.Int)
    					filteredControls.add(control);
    			}
    			break; }
    	}
    	
    	// A new adapter is built on every load, so a search filter applied to the previous adapter
    	// does not carry over.
    	activity.adapter = new MixerListAdapter(activity, filteredControls);
    	activity.setListAdapter(activity.adapter);
    	
    	activity.onItemsLoaded();
		// Clears the activity's reference to this task now that it has finished.
		activity.loadTask = null;
    }

}
