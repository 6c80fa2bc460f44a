/*
 * Options list adapter that lets the base adapter build each row as a TextView, then applies the
 * Noto Sans font to it.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.List;

class OptionsAdapter extends TypefaceArrayAdapter {
	final RecordingFilesOptionsActivity activity;
	OptionsAdapter(RecordingFilesOptionsActivity activity, Activity context,
			int layoutId, List optionsList) {
		super(context, layoutId, optionsList);
		this.activity = activity;
	}
	@Override public View getView(int pos, View convertView, ViewGroup parent) {
		// The cast fails unless the base adapter returns a TextView for layoutId.
		TextView view = (TextView) super.getView(pos, convertView, parent);
		AppUtils.setNotoSansFont(getContext(), view);
		return view;
	}
}
