/*
 * List adapter that draws each row as a SingleItemRowView holding the string at the same position
 * in items.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.IxneNix.JitCallRecorder.view.SingleItemRowView;

import java.util.ArrayList;
import java.util.List;

class RecordingValueAdapter extends TypefaceArrayAdapter {
	final RecordingDetailFragment fragment;
	final ArrayList items;

	RecordingValueAdapter(RecordingDetailFragment fragment,
			Activity activity, int layoutId, List objects, ArrayList items) {
		super(activity, layoutId, objects);
		this.fragment = fragment;
		this.items = items;
	}

	@Override public View getView(int pos, View v, ViewGroup parent) {
		// A recycled row is reused, and the cast below assumes it is a SingleItemRowView.
		if(v == null)
			v = new SingleItemRowView(fragment.getActivity());
		((SingleItemRowView)v).setValue((String)items.get(pos));
		// Row text comes from items, not from the list given to super; a position past the end of
		// items throws.
		return v;
	}
}
