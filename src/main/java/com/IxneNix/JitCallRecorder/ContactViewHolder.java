/*
 * Keeps the three views of one contact row, and its adapter, so that binding a recycled row needs
 * no fresh view lookups.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.QuickContactBadge;
import android.widget.TextView;

class ContactViewHolder{
	TextView nameView;
	TextView subtitleView;
	QuickContactBadge photoView;
	final ContactsListCursorAdapter adapter;

	ContactViewHolder(ContactsListCursorAdapter adapter) {
		this.adapter = adapter;
	}
}
