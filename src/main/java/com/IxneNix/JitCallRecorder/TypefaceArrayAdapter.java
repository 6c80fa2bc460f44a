/*
 * ArrayAdapter base class that styles each row from getView with a normal sans-serif typeface and
 * the app_font color. Subclasses call super.getView and may restyle the row further.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class TypefaceArrayAdapter extends ArrayAdapter {

	private final Activity activity;
	private final List items;

	public TypefaceArrayAdapter(Activity context, int resource,
			List objects) {
		super(context, resource, objects);
		activity = context;
		items = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The resource layout must have a TextView root, or this cast fails.
		TextView text = (TextView) super.getView(position, convertView, parent);
		text.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
		text.setTextColor(activity.getResources().getColor(ColorIds.app_font));
		return text;
	}

}
