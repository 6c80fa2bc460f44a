/*
 * Lists contacts from the contacts provider and keeps them in step with a search term. onCreate
 * builds the cursor adapter and the photo loader; onActivityCreated attaches the adapter and
 * starts loader 1. onCreateLoader picks the plain or filtered URI from searchTerm, and each result
 * reaches the list through adapter.swapCursor in onLoadFinished. searchTerm is shared state: the
 * adapter reads it to highlight matches, and it is saved and restored under SearchManager.QUERY.
 * loadContactPhotoThumbnail decodes a thumbnail for a given photo key.
 */
package com.IxneNix.JitCallRecorder;

import android.app.SearchManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.model.ImageWorker;
import com.IxneNix.JitCallRecorder.model.VersionUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Lists the contacts from the contacts provider (ContactsQuery, loader id 1), filtered by
 * searchTerm. A click reports the contact's lookup URI to the activity (ContactSelectionListener).
 */
public class ContactsListFragment extends ListFragment
		implements LoaderManager.LoaderCallbacks<Cursor> {

	private ContactsListCursorAdapter adapter;
	/**
	 * Read by the adapter's bindView to load each row's photo. Its images are sized to the theme's
	 * preferred list item height.
	 */
	ContactPhotoLoader imageLoader;
	/**
	 * Null means no filter. setSearchQuery turns an empty query into null, so a term set there is
	 * never empty.
	 */
	String searchTerm;
	/**
	 * Consumed by onLoadFinished, which clears it after moving the list back to the top.
	 */
	boolean searchQueryChanged;
	// set when the activity shows results of a search request: the search item is hidden
	private boolean searchActive = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		adapter = new ContactsListCursorAdapter(this, getActivity());
		imageLoader = new ContactPhotoLoader(this, getActivity(),
				ThemeDimens.getListPreferredItemHeight(getActivity()));
		imageLoader.addImageCache(getActivity().getSupportFragmentManager(), 0.1f);
		// A term already set before onCreate is kept; the saved query is restored only when none
		// is set.
		if (savedInstanceState != null && searchTerm == null) {
			searchTerm = savedInstanceState.getString(SearchManager.QUERY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.contact_list_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setListAdapter(adapter);
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		getListView().setOnScrollListener(new ContactsScrollListener(this));
		// initLoader reuses an existing loader with id 1 across configuration changes.
		// setSearchQuery restarts this same id.
		getLoaderManager().initLoader(1, null, this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Null or empty terms are not saved, so a restore finds no QUERY key and searchTerm stays
		// null.
		if (!TextUtils.isEmpty(searchTerm)) {
			outState.putString(SearchManager.QUERY, searchTerm);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		imageLoader.setPauseWork(false);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		final Cursor cursor = adapter.getCursor();
		// moveToPosition fails when the position is past the cursor's rows, for example after a
		// reload shrinks the list; the click is then ignored.
		if (cursor == null || !cursor.moveToPosition(position)) {
			return;
		}
		final Uri uri = ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1));
		// Columns 0 and 1 are the id and lookup key, as in the adapter. The row is checked before
		// the activity is told, and the activity must implement ContactSelectionListener or the
		// cast throws.
		getListView().setItemChecked(position, true);
		((ContactSelectionListener) getActivity()).onContactSelected(uri);
	}

	/**
	 * Unchecks the list row and clears the detail pane of the activity.
	 */
	void clearSelection() {
		getListView().clearChoices();
		((ContactSelectionListener) getActivity()).onCancel();
	}

	/**
	 * Shows only contacts matching the query (null or empty shows all). Used by the activity for a
	 * search request, before the list loads.
	 */
	public void setSearchQuery(String query) {
		// Example: "" becomes null, so searchActive is false and the full list loads.
		searchTerm = TextUtils.isEmpty(query) ? null : query;
		searchActive = searchTerm != null;
		// Before the fragment is added or the loader exists, only the fields change. The later
		// initLoader then builds the loader with the new term.
		if (isAdded() && getLoaderManager().getLoader(1) != null) {
			getLoaderManager().restartLoader(1, null, this);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.contacts_data_selection_menu, menu);
		MenuItem searchItem = menu.findItem(R.id.menu_search);
		// While search results are shown the item is hidden, but its search view is still
		// configured below.
		if (searchActive) {
			searchItem.setVisible(false);
		}
		if (VersionUtils.hasSearchView()) {
			SearchManager searchManager =
				(SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
			SearchView searchView = (SearchView) searchItem.getActionView();
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
			searchView.setOnQueryTextListener(new ContactsSearchListener(this));
			if (VersionUtils.isSearchExpandable()) {
				searchItem.setOnActionExpandListener(new SearchCollapseListener(this));
			}
			// Puts a term kept from earlier, such as one restored after rotation, back into the
			// search view. Expanding comes first so the action view is open before its text is
			// set.
			if (!searchActive && searchTerm != null) {
				String query = searchTerm;
				if (VersionUtils.isSearchExpandable()) {
					searchItem.expandActionView();
				}
				// Passing false sets the text without submitting the query.
				searchView.setQuery(query, false);
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Without a SearchView, the item opens the platform search dialog instead.
		if (item.getItemId() == R.id.menu_search && !VersionUtils.hasSearchView()) {
			getActivity().onSearchRequested();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The term goes in encoded as a path segment, so "a b" becomes "a%20b".
		Uri uri = searchTerm == null ? ContactsQuery.contentUri
				: Uri.withAppendedPath(ContactsQuery.contentFilterUri, Uri.encode(searchTerm));
		return new CursorLoader(getActivity(), uri, ContactsQuery.projection,
				ContactsQuery.selection, null, ContactsQuery.sortKey);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// swapCursor does not close the old cursor; the loader manages its own cursors.
		adapter.swapCursor(data);
		// a new filter starts at the top of the list
		if (searchQueryChanged) {
			searchQueryChanged = false;
			getListView().clearChoices();
			getListView().setSelection(0);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Dropping the reference before the loader releases its cursor keeps the list from reading
		// a closed cursor.
		adapter.swapCursor(null);
	}

	/**
	 * Decodes a contact thumbnail of at most size pixels. photoData is the thumbnail URI, or the
	 * contact id where thumbnail URIs are not supported. Returns null when there is no photo.
	 */
	Bitmap loadContactPhotoThumbnail(String photoData, int size) {
		// Returns null once detached, because getActivity would then be null below.
		if (!isAdded() || photoData == null) {
			return null;
		}
		AssetFileDescriptor afd = null;
		try {
			Uri thumbUri;
			// Where thumbnail URIs are supported photoData is the URI itself. Otherwise it is a
			// contact id, turned into that contact's photo directory URI.
			if (VersionUtils.hasPhotoThumbnailUri()) {
				thumbUri = Uri.parse(photoData);
			} else {
				final Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, photoData);
				thumbUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
			}
			afd = getActivity().getContentResolver().openAssetFileDescriptor(thumbUri, "r");
			// Decoding is sampled to size by size. A null descriptor from the provider yields
			// null.
			return afd == null ? null : ImageWorker.decodeSampledBitmap(afd.getFileDescriptor(), size, size);
		} catch (FileNotFoundException e) {
			// A contact without a photo makes the open throw FileNotFoundException, which becomes
			// null.
			return null;
		} finally {
			// The descriptor is closed on every path. A failing close is ignored, since any bitmap
			// is already decoded.
			if (afd != null) {
				try {
					afd.close();
				} catch (IOException e) {}
			}
		}
	}
}
