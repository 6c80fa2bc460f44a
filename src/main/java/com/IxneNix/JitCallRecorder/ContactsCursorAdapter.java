package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Holds the cursor of ContactsDataSelectionFragment's contacts loader (columns as in
 * ContactsQuery). The list shown is ContactsSelectionAdapter.
 */
class ContactsCursorAdapter extends CursorAdapter {
	final ContactsDataSelectionFragment fragment;

	ContactsCursorAdapter(ContactsDataSelectionFragment fragment, Context context) {
		super(context, null, 0);
		this.fragment = fragment;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Column 2 is the display name.
		((TextView) view).setText(cursor.getString(2));
	}
}
