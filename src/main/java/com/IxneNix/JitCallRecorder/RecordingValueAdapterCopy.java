package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.IxneNix.JitCallRecorder.view.SingleItemRowView;

import java.util.ArrayList;
import java.util.List;

//list adapter showing each string in a row view
class RecordingValueAdapterCopy extends TypefaceArrayAdapter {
	final RecordingDetailFragment fragment;
	final ArrayList items;
	RecordingValueAdapterCopy(RecordingDetailFragment fragment,
			Activity activity, int layoutId, List objects, ArrayList items) {
		super(activity, layoutId, objects);
		this.fragment = fragment;
		this.items = items;
	}

	//use a row view instead of the default layout
	@Override public View getView(int pos, View v, ViewGroup parent) {
		// Recycled views are assumed to be SingleItemRowView. The text comes from items at pos, so
		// items must cover every counted position.
		if(v == null)
			v = new SingleItemRowView(fragment.getActivity());
		((SingleItemRowView)v).setValue((String)items.get(pos));
		return v;
	}
}
