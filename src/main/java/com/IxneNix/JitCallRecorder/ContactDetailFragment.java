/*
 * Fragment that queries the contacts provider for one contact and fills a name view, a
 * QuickContactBadge and one inflated row per phone number. onCreate takes the URI from saved state
 * or arguments, onActivityCreated renders it, and onSaveInstanceState stores whatever
 * setSelectedUri last kept.
 */
package com.IxneNix.JitCallRecorder;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.QuickContactBadge;
import android.widget.TextView;

/**
 * Shows one contact from the contacts provider: name, photo and phone numbers. The contact is given
 * as a (lookup) URI through newInstance or setSelectedUri; null clears the view.
 */
public class ContactDetailFragment extends Fragment {
	/**
	 * Bundle key shared by the fragment arguments and the saved state.
	 */
	private static final String EXTRA_CONTACT_URI = "com.IxneNix.JitCallRecorder.EXTRA_CONTACT_URI";

	private Uri contactUri;
	private View rootView;
	private TextView nameView;
	private QuickContactBadge photoView;
	private LinearLayout numbersLayout;

	public static ContactDetailFragment newInstance(Uri contactUri) {
		final ContactDetailFragment fragment = new ContactDetailFragment();
		final Bundle args = new Bundle();
		args.putParcelable(EXTRA_CONTACT_URI, contactUri);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state is checked before arguments, so a URI chosen later through setSelectedUri
		// survives recreation instead of the initial one.
		if (savedInstanceState != null) {
			contactUri = savedInstanceState.getParcelable(EXTRA_CONTACT_URI);
		} else if (getArguments() != null) {
			contactUri = getArguments().getParcelable(EXTRA_CONTACT_URI);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.contact_detail_fragment, container, false);
		nameView = (TextView) rootView.findViewById(R.id.contact_name);
		photoView = (QuickContactBadge) rootView.findViewById(R.id.contact_image);
		numbersLayout = (LinearLayout) rootView.findViewById(R.id.contact_details_layout);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The views exist only after onCreateView, so the first render waits until here.
		setSelectedUri(contactUri);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(EXTRA_CONTACT_URI, contactUri);
	}

	/**
	 * Shows the contact with the given URI; null (or a contact that no longer exists) empties the
	 * view.
	 */
	public void setSelectedUri(Uri uri) {
		contactUri = uri;
		// Before the views are created the URI is only remembered, and onActivityCreated renders
		// it later.
		if (rootView == null) {
			return;
		}
		// Removes the previous contact's number rows before the new query runs.
		numbersLayout.removeAllViews();
		String contactId = null;
		if (uri != null) {
			final ContentResolver resolver = getActivity().getContentResolver();
			final Cursor contact = resolver.query(uri, new String[] { ContactsContract.Contacts._ID,
					ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
					ContactsContract.Contacts.LOOKUP_KEY }, null, null, null);
			if (contact != null) {
				try {
					if (contact.moveToFirst()) {
						// Column indexes follow the projection order: 0 is the id, 1 the name, 2
						// the thumbnail URI and 3 the lookup key.
						contactId = contact.getString(0);
						nameView.setText(contact.getString(1));
						// The badge gets a lookup URI built from the id and lookup key, so tapping
						// it opens that contact.
						photoView.assignContactUri(ContactsContract.Contacts.getLookupUri(contact.getLong(0), contact.getString(3)));
						if (contact.getString(2) != null) {
							photoView.setImageURI(Uri.parse(contact.getString(2)));
						} else {
							photoView.setImageToDefault();
						}
					}
				} finally {
					contact.close();
				}
			}
		}
		// contactId stays null when the URI is null, the query returns no cursor or the cursor has
		// no row. contactUri is then cleared as well, so the empty state is what gets saved.
		if (contactId == null) {
			contactUri = null;
			nameView.setText("");
			photoView.assignContactUri(null);
			photoView.setImageToDefault();
			// INVISIBLE keeps the layout's space on screen, unlike GONE.
			rootView.setVisibility(View.INVISIBLE);
			return;
		}
		rootView.setVisibility(View.VISIBLE);
		// One row per phone data entry of the contact, so a contact with no numbers shows only its
		// name and photo.
		final Cursor phones = getActivity().getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.NUMBER, Phone.TYPE, Phone.LABEL }, Phone.CONTACT_ID + "=?",
				new String[] { contactId }, null);
		if (phones == null) {
			return;
		}
		try {
			final LayoutInflater inflater = LayoutInflater.from(getActivity());
			while (phones.moveToNext()) {
				// Inflated with numbersLayout as the parent only for layout params; addView
				// attaches it. getTypeLabel gives the custom label for a custom type and the
				// localized type name otherwise.
				final View item = inflater.inflate(R.layout.contact_detail_item, numbersLayout, false);
				((TextView) item.findViewById(android.R.id.text1)).setText(
						Phone.getTypeLabel(getResources(), phones.getInt(1), phones.getString(2)));
				((TextView) item.findViewById(android.R.id.text2)).setText(phones.getString(0));
				numbersLayout.addView(item);
			}
		} finally {
			phones.close();
		}
	}
}
