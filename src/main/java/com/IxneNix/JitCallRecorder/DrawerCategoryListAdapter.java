/*
 * Array adapter for drawer rows that shows each CallSummary in a DrawerItemView and reuses
 * recycled views.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.IxneNix.JitCallRecorder.model.CallSummary;
import com.IxneNix.JitCallRecorder.view.DrawerItemView;

import java.util.ArrayList;

public class DrawerCategoryListAdapter extends ArrayAdapter {
	private final Activity activity;
	private ArrayList items;

	public DrawerCategoryListAdapter(Activity context, ArrayList items) {
		super(context, Layouts.recording_list_item, items);
		activity = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A position past the end of the list returns null instead of throwing.
		if (position >= items.size())
		{
			return null;
		}
		DrawerItemView view;
		// convertView must be a DrawerItemView; the layout passed to the superclass is not used
		// for these rows.
		if (convertView == null)
			view = new DrawerItemView(activity);
		else
			view = (DrawerItemView)convertView;
		CallSummary call = (CallSummary)items.get(position);
		view.setValue(call);
		return view;
	}
}
