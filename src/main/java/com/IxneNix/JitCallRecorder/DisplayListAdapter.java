/*
 * Displays the recording-style choices, using the Noto Sans font on every row view that the base
 * typeface adapter returns.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.List;

class DisplayListAdapter extends TypefaceArrayAdapter {
	final DisplaySettingsActivity activity;

	DisplayListAdapter(DisplaySettingsActivity activity, Activity context, int resource, List<String> recordingStyles) {
		super(context, resource, recordingStyles);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) super.getView(position, convertView, parent);
		AppUtils.setNotoSansFont(getContext(), textView);
		return textView;
	}
}
