/*
 * Array adapter for mixer controls that shows a filterable subset of the full list as MixerRowView
 * rows.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.IxneNix.JitCallRecorder.service.audio.MixerControl;
import com.IxneNix.JitCallRecorder.view.MixerRowView;

import java.util.ArrayList;

public class MixerListAdapter extends ArrayAdapter {
	private final Context context;
	/**
	 * Taken by MixerListFilter when it replaces allItems.
	 */
	final Object lock = new Object();
	/**
	 * The full, unfiltered list that searches run against.
	 */
	ArrayList allItems;
	/**
	 * The rows currently shown; at first this is the same list object as allItems, and
	 * MixerListFilter replaces it.
	 */
	ArrayList visibleItems;

	public MixerListAdapter(Context context, ArrayList items) {
		// The layout id goes to the superclass, but getView builds its rows itself.
		super(context, Layouts.mixer_row_view, items);
		this.context = context;
		
		this.allItems = items;
		this.visibleItems = items;
	}

	public MixerControl getItemAt(int index) {
		MixerControl item = (MixerControl)this.visibleItems.get(index);
		return item;
	}
	
	/**
	 * Count, item lookup and row binding all read visibleItems, so positions always refer to the
	 * filtered list.
	 */
	@Override
	public int getCount() {
		return this.visibleItems.size();
	}
	
	@Override
	public Filter getFilter() {
		MixerListFilter filter = new MixerListFilter(this);
		return filter;
	}
	
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	// here be deep recycling...
        View view = convertView;	
        if (view == null) {
        	MixerRowView mixerView = new MixerRowView(this.context);
        	view = mixerView;
        }
        
        // The row is bound with both its position and its control.
        MixerControl mixerControl = (MixerControl)this.visibleItems.get(position);
        MixerRowView mixerView = (MixerRowView)view;
        mixerView.bind(position, mixerControl);
        return view;
	}

}
