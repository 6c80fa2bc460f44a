/*
 * List adapter for the backup and storage settings screen. Each row is first styled by
 * TypefaceArrayAdapter and then switched to the Noto Sans font.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.List;

class BackupStorageListAdapter extends TypefaceArrayAdapter
{
	final BackupAndStorageSettingsActivity activity;
	
	BackupStorageListAdapter(BackupAndStorageSettingsActivity activity, Activity context, int i, List list)
	{
		super(context, i, list);
        
		this.activity = activity;
	}
	
	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		View v = super.getView(i, view, viewgroup);
		// The cast holds only when the row layout's root is a TextView, which the parent class
		// also requires.
		AppUtils.setNotoSansFont(getContext(), (TextView) v);
		return v;
	}
}
