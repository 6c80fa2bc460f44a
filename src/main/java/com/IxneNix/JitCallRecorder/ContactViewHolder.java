package com.IxneNix.JitCallRecorder;

import android.widget.QuickContactBadge;
import android.widget.TextView;

/**
 * Caches a row's child views, stored as the row's tag, so reused rows skip the view lookups.
 */
class ContactViewHolder{
	TextView nameView;
	TextView subtitleView;
	QuickContactBadge photoView;
	final ContactsCursorAdapter2 adapter;

	ContactViewHolder(ContactsCursorAdapter2 adapter) {
		this.adapter = adapter;
	}
}
