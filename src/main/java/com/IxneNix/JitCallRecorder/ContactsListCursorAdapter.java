/*
 * Binds rows of a contacts cursor to list items and gives fast-scroll sections through an alphabet
 * indexer. newView inflates a row, caches its views in a holder and stores that holder as the
 * view's tag. bindView reads the holder back, highlights the fragment's search term in the name,
 * gives the badge the contact's lookup URI and asks the fragment's image loader for the photo.
 * swapCursor keeps the indexer on the adapter's cursor. Until a cursor is set, the count and
 * position lookups return 0.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.widget.CursorAdapter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.QuickContactBadge;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;


class ContactsListCursorAdapter extends CursorAdapter implements SectionIndexer{
	private LayoutInflater inflater;
	private TextAppearanceSpan highlightSpan;
	private AlphabetIndexer indexer;
	final ContactsListFragment fragment;
	public ContactsListCursorAdapter(ContactsListFragment fragment, Context context) {
		super(context, null, 0);
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
		// Get a string of the letters in the alphabet for use with the
		// alphabet index and instantiate the alphabet indexer.
		final String alphabet = context.getString(R.string.alphabet);
		// Column 4 is the sort key in the contacts query projections, so sections follow the
		// list's sort order. The indexer starts with no cursor until swapCursor supplies one.
		indexer = new AlphabetIndexer(null,
				4, alphabet);
		// Defines a span for highlighting the part of a display name that
		// matches the search string
		highlightSpan = new TextAppearanceSpan(fragment.getActivity(),
				R.style.searchTextHiglight);
	}

	@Override
	public View newView(Context context, Cursor cursor,
			ViewGroup parent) {
		final View view = inflater.inflate(R.layout.contact_list_item, parent,
				false);
		final ContactViewHolder holder = new ContactViewHolder(this);
		holder.nameView = (TextView) view.findViewById(android.R.id.text1);
		holder.subtitleView = (TextView) view.findViewById(android.R.id.text2);
		holder.photoView = (QuickContactBadge) view
				.findViewById(android.R.id.icon);
		view.setTag(holder);
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ContactViewHolder holder = (ContactViewHolder) view.getTag();
		
		// Column 3 is the thumbnail URI on Honeycomb and later, or the row id on older devices. It
		// is passed to the image loader unchanged.
		final String photoData = cursor.getString(3);
		
		final String name = cursor.getString(2);
		// A result of -1 takes the plain-text branch. Otherwise the span runs from the match for
		// the length of the term. For example, a start of 1 with the term "nn" highlights
		// characters 1 to 3.
		int startIndex = AppUtils.indexOfIgnoreCase(name, fragment.searchTerm);
		if (startIndex == -1) {
			holder.nameView.setText(name);
			// The subtitle shows only when a search is active but this name did not match it.
			if (TextUtils.isEmpty(fragment.searchTerm)) {
				holder.subtitleView.setVisibility(View.GONE);
			} else {
				holder.subtitleView.setVisibility(View.VISIBLE);
			}
		} else {
			final SpannableString highlightedName = new SpannableString(name);
			highlightedName.setSpan(highlightSpan, startIndex, startIndex
					+ fragment.searchTerm.length(), 0);
			holder.nameView.setText(highlightedName);
			holder.subtitleView.setVisibility(View.GONE);
		}
		// Combines the id in column 0 with the lookup key in column 1, so the badge can open this
		// contact.
		Uri contactUri = ContactsContract.Contacts.getLookupUri(
				cursor.getLong(0), cursor.getString(1));
		holder.photoView.assignContactUri(contactUri);
		fragment.imageLoader.loadImage(
				photoData, holder.photoView);
	}
	
	@Override
	public Cursor swapCursor(Cursor cursor) {
		// The indexer is pointed at the new cursor first, so its section positions always describe
		// the rows the adapter shows.
		indexer.setCursor(cursor);
		return super.swapCursor(cursor);
	}
	@Override
	public int getCount() {
		// Reports no rows while there is no cursor, which happens before the first load finishes.
		return getCursor() == null ? 0 : super.getCount();
	}
	
	@Override
	public int getPositionForSection(int section) {
		return getCursor() == null ? 0 : indexer.getPositionForSection(section);
	}
	@Override
	public int getSectionForPosition(int position) {
		return getCursor() == null ? 0 : indexer.getSectionForPosition(position);
	}
	@Override
	public Object[] getSections() {
		// Sections come from the alphabet string alone, so they are available even before a cursor
		// exists.
		return indexer.getSections();
	}

}
