/*
 * Gathers the contacts URI, selection, sort key and projection used to load contacts that have a
 * phone number. Each value picks its column name once, when the interface is first used, depending
 * on whether the device runs Honeycomb or later. The order of the projection fixes the cursor
 * indexes that the list adapter reads: 0 is the id, 1 the lookup key, 2 the display name, 3 the
 * thumbnail URI (or the id on older devices) and 4 the sort key.
 */
package com.IxneNix.JitCallRecorder;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

public interface ContactsQuery {
	final static Uri contentUri = ContactsContract.Contacts.CONTENT_URI;
	// keeps visible contacts that have a display name and a phone number
	@SuppressLint("InlinedApi")
	final static String selection = buildSelection();

	/**
	 * Builds "name<>'' AND in-visible-group=1 AND has-phone-number=1". The name test drops
	 * contacts whose display name is empty.
	 */
	private static String buildSelection() {
		StringBuilder sb = new StringBuilder();
		sb.append(com.IxneNix.JitCallRecorder.model.VersionUtils.isHoneycombOrLater() ? ContactsContract.Contacts.Entity.DISPLAY_NAME_PRIMARY
				: ContactsContract.Contacts.DISPLAY_NAME)
				.append("<>''")
				.append(" AND ")
				.append(ContactsContract.Contacts.IN_VISIBLE_GROUP)
				.append("=1")
				.append(" AND ").append(Contacts.HAS_PHONE_NUMBER).append("=1");
		return sb.toString();
	}
	@SuppressLint("InlinedApi")
	final static String sortKey = com.IxneNix.JitCallRecorder.model.VersionUtils.isHoneycombOrLater() ? Phone.SORT_KEY_PRIMARY
			: Phone.DISPLAY_NAME;
	@SuppressLint("InlinedApi")
	final static String[] projection = { Phone._ID, Phone.LOOKUP_KEY,
			com.IxneNix.JitCallRecorder.model.VersionUtils.isHoneycombOrLater() ? Phone.DISPLAY_NAME_PRIMARY
					: Phone.DISPLAY_NAME, com.IxneNix.JitCallRecorder.model.VersionUtils.isHoneycombOrLater() ? ContactsContract.Contacts.PHOTO_THUMBNAIL_URI : Phone._ID, sortKey };
	/**
	 * The filter URI is used for search queries; the search text is appended to it.
	 */
	final static Uri contentFilterUri = ContactsContract.Contacts.CONTENT_FILTER_URI;
}
