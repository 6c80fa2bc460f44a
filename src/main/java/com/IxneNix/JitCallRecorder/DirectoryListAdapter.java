/*
 * Draws each directory entry with a DirectoryListItemView. Each row pairs the activity adapter's
 * item text with the matching entry path taken from the same position.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.IxneNix.JitCallRecorder.view.DirectoryListItemView;

import java.util.List;

class DirectoryListAdapter extends ArrayAdapter<String> {
	final DirectoriesDialogActivity activity;

	DirectoryListAdapter(DirectoriesDialogActivity activity, Context context, int resource, int textViewResourceId,
			List<String> objects) {
		super(context, resource, textViewResourceId, objects);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new item view is made only when there is no recycled one to reuse; recycled views
			// are just bound again.
			convertView = new DirectoryListItemView(activity.context);
		}
		((DirectoryListItemView) convertView).bind(
				(String) activity.adapter.getItem(position), (String) activity.entryPaths.get(position));
		// The activity's adapter and entryPaths must hold the same number of entries, in the same
		// order, for the positions to line up.
		return convertView;
	}
}
