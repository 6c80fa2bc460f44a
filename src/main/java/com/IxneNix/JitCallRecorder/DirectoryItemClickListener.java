/*
 * Opens the tapped folder in the directory dialog by selecting its path and redrawing the list.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.AdapterView;

class DirectoryItemClickListener implements AdapterView.OnItemClickListener {
	final DirectoriesDialogActivity activity;

	DirectoryItemClickListener(DirectoriesDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView <?> parent, View view, int position, long id)
	{
		// The item text has "/" put in front of it, so "Music" becomes "/Music".
		activity.selectDirectory("/" + (String) activity.adapter.getItem(position));
		activity.refreshView();
	}	
}
