/*
 * List adapter for the log screen that turns log entries into LogRecordItemView rows, reusing a
 * recycled row when the list supplies one.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.view.ViewGroup;

import com.IxneNix.JitCallRecorder.Common.logging.LogEntry;
import com.IxneNix.JitCallRecorder.view.LogRecordItemView;

import java.util.List;

class LogListAdapter extends ItemListAdapter {

	final LogListFragment fragment;
	
	LogListAdapter(LogListFragment fragment, List<?> data) {
		super(data);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	// here be deep recycling...
        View view = convertView;
    	
        if (view == null) {
        	// Needs the fragment attached to an activity with an action bar, since the new row is
        	// built with the action bar's themed context.
        	LogRecordItemView recordItemView = new LogRecordItemView(this.fragment.getActivity().getActionBar().getThemedContext());
        	view = recordItemView;
        }

        LogRecordItemView recordItemView = (LogRecordItemView)view;
        // The entry is read through the fragment's adapter field rather than from this adapter's
        // own data.
        LogEntry log = (LogEntry)fragment.adapter.getItem(position);
        recordItemView.setLogRecord(log);
        return view;
	}	
	
}
