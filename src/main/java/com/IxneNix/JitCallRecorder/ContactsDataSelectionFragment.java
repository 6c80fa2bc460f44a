package com.IxneNix.JitCallRecorder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.database.ContactDao;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.view.ContactListItemView;

import java.util.ArrayList;

public class ContactsDataSelectionFragment extends ListFragment
		implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

	private ContactsCursorAdapter contactsAdapter;
	ContactsSelectionAdapter selectionAdapter = null;

	// the parent Activity, notified when the selection is cleared
	private RefreshListener listener;

	private Button okButton;

    String searchQuery;

	// checked item position restored from the saved state;
	// the loader is started only when it is 0
	private int selectedItem = 0;

	// Used to set the list view to RESTORE selected scroll
	private boolean restoreScroll;
	// set when the fragment is re-created from a saved state
	boolean restoredFromState = false;
	boolean pendingUpdate;

    // used to CHECK if the user in search mode
	private boolean searchActive = false;
	// used to STORE/RESTORE scroll list state
	private Parcelable listState = null;
	// used to STORE/RESTORE scroll list state in SEARCH MODE
	private Parcelable searchListState = null;
	// to CACHE Contacts List
	private ArrayList contacts;
	private ArrayList selectedItems;

	private ArrayList excludedItems;
	private int scrollTop;
	private int scrollIndex;
	private int searchScrollTop;
	private int searchScrollIndex;

	// when set, the OK button is enabled only while at least one item is selected
	boolean selectionMode = false;

	final void saveListState() {
		// Regular state is captured only while no query is set, so a search never overwrites the
		// position of the full list.
		if (getListView() != null && TextUtils.isEmpty(searchQuery)) {
			searchListState = null;
			// store the list REGULAR state
			listState = getListView().onSaveInstanceState();
			scrollIndex = getListView().getFirstVisiblePosition();
			View firstChild = getListView().getChildAt(0);
			// The first child's top is a pixel offset, negative when that row is partly scrolled
			// off; an empty list has no child and stores 0.
			scrollTop = firstChild == null ? 0 : firstChild.getTop();
		}
	}

	private void saveSearchListState() {
		// Search state is kept apart from the regular state so that leaving search can return to
		// the earlier position in the full list.
		if (getListView() != null && !TextUtils.isEmpty(searchQuery)) {
			// store the list SEARCH state
			searchListState = getListView().onSaveInstanceState();
			searchScrollIndex = getListView().getFirstVisiblePosition();
			View firstChild = getListView().getChildAt(0);
			searchScrollTop = firstChild == null ? 0 : firstChild.getTop();
		}
	}

	private void restoreListState() {
		if (getListView() == null || selectionAdapter == null) {
			// we can't apply state to null control
			return;
		}
		if (!TextUtils.isEmpty(searchQuery)) {
			if (searchListState != null) { // there is a stored search state to
											// restore
				getListView().setSelectionFromTop(
					searchScrollIndex, searchScrollTop);
				// Saved states are cleared once applied, so each one is restored only once.
				searchListState = null;
			}
			else {
				// A search without saved state always starts at the top of the results.
				getListView().setSelectionFromTop(0, 0);
			}
		}
		else {
			if (listState != null) {
				getListView().setSelectionFromTop(scrollIndex, scrollTop);
				listState = null;
			}
		}
	}

	ArrayList getSelectedContacts() {
		ArrayList selectedContacts = new ArrayList();

		SparseBooleanArray checkedItems = selectionAdapter.getCheckedItems();
		// looking only at checked items. from end to top
		for (int i = checkedItems.size() - 1; i >= 0; i--) {
			if (checkedItems.valueAt(i)) {
				Contact c = selectionAdapter.getItem(checkedItems.keyAt(i));
				selectedContacts.add(c);
			}
		}

		return selectedContacts;
	}

	private void updateOkButton() {
		if (okButton != null) {
			if (selectionMode) {
				if (selectionAdapter != null) {
					// In selection mode, OK requires at least one checked contact. Outside
					// selection mode it is always enabled.
					okButton.setEnabled(selectionAdapter.getSelectedCount() >= 1);
				}
			}
			else {
				okButton.setEnabled(true);
			}
		}
	}

	final void clearSelection() {
		// listener is set in onAttach, which throws if the activity does not implement
		// RefreshListener, so it is non-null here.
		listener.onRefresh();
		getListView().clearChoices();
		// restore the scroll position on the next load
		restoreScroll = true;
	}

	private void loadContacts(Cursor c) {
		ContactDao dao = new ContactDao();
		dao.loadCursor(c);
		contacts = dao.getItems();

		// The list is reordered before it reaches the adapter, so the adapter is created or
		// updated with selected contacts first and excluded ones removed.
		arrangeContacts(selectedItems);
		
		if (selectionAdapter == null) {
			// create and apply new instance of adapter
			selectionAdapter = new ContactsSelectionAdapter(this, contacts, selectedItems, searchQuery);

			setListAdapter(selectionAdapter);
		}
		else {
			selectionAdapter.update(contacts, selectedItems, searchQuery);
		}

		// Scroll is restored only after the adapter holds the new data; before that, the saved
		// index could point past the end of the list.
		if (restoreScroll) {
			restoreListState();
			restoreScroll = false;
		}
		if (restoredFromState) {
			restoreListState();
			restoredFromState = false;
		}
		updateOkButton();
	}

	// moves the selected contacts to the top and drops the excluded ones
	private void arrangeContacts(ArrayList selectedContacts) {
		// The excludedItems list is read without a null check, so it must be set through
		// setExcludedItems or restored in onCreate before the first load reaches here.
		if ((selectedContacts != null && selectedContacts.size() != 0) ||
				excludedItems.size() != 0) {
			boolean hasExcluded = 
					excludedItems.size() > 0 ? true : false;
			
			int size = contacts.size();
			int position = -1;
			// loop over all elements
			if (selectedContacts != null && selectedContacts.size() > 0) {
				// Each selected contact moves to slot position+1, so selected contacts end up at
				// the top in their original relative order. Because position never exceeds i, the
				// list length is unchanged and every element is still visited once. With [A,B,C,D]
				// and B and D selected, the list becomes [B,A,C,D] and then [B,D,A,C].
				for(int i = 0; i < size; i++) {
					// current contact
					final Contact contact = (Contact)contacts.get(i);
					// if the current contact is among the selected contacts
					if (Contact.containsContact(
							contact, selectedContacts)) {
						// remove requested item from the list
						contacts.remove(i);
						// update position
						position = position + 1;
						// add requested item to the top
						contacts.add(position, contact);
					}
				}
			}
			
			if (hasExcluded) {
				// i advances only when nothing was removed, and size shrinks with each removal so
				// it keeps matching the list length. With [B,D,A,C] and D excluded, the result is
				// [B,A,C].
				for(int i = 0; i < size; ) {
					// current contact
					final Contact c = (Contact)contacts.get(i);
					// if the current contact is among the excluded contacts
					if (Contact.containsContact(c, excludedItems)) {
						// remove requested item from the list
						contacts.remove(i);
						// update indexes
						size = size - 1;
					}
					else {
						i = i + 1;
					}
				}
			}
		}
	}

	// creates the contacts CursorLoader for the given loader ID
	@Override
	public Loader<Cursor> onCreateLoader(int loaderID, Bundle args) {
		// The contact list has a loader ID of 1
		if (loaderID == 1) {
			// Returns a new CursorLoader
			Uri baseUri;

			// A null query loads every contact. Any other query, including a stale one, selects
			// the filter URI with the encoded text as its last path segment.
			if (searchQuery == null) {
				baseUri = ContactsQuery.contentUri;
			}
			else {
				baseUri = Uri.withAppendedPath(
					ContactsQuery.contentFilterUri, Uri.encode(searchQuery));
			}

			// getActivity() returns the Context for the Fragment
			return new CursorLoader(
				getActivity(),
					// Context
				baseUri,
					// Table to query
				ContactsQuery.projection,
					// Projection to return
				ContactsQuery.selection,
					// Selection clause
				null,
					// No selection arguments
				ContactsQuery.sortKey); // Defines the sort order
		}
		else {
			Log.e("ContactsDataSelectionFragment", "onCreateLoader - incorrect ID provided (" + loaderID + ")");
			return null;
		}
	}

	@Override
	public View onCreateView(
		LayoutInflater inflater, ViewGroup v, Bundle savedInstanceState) {
		// inflates standard layout
		View fragmentView =
			inflater.inflate(R.layout.contacts_data_selection_fragment, v, false);

		// setups control for empty list view
		TextView empty = (TextView)fragmentView.findViewById(android.R.id.empty);
		AppUtils.setNotoSansFont(getActivity(), empty);

		// OK button of selection
		okButton = 
			(Button)fragmentView.findViewById(R.id.okButton);
		AppUtils.setNotoSansFont(getActivity(), okButton);
		okButton.setOnClickListener(new OkButtonClickListener(this));

		// Cancel button of selection
		Button cancelButton =
			(Button)fragmentView.findViewById(R.id.cancelButton);
		AppUtils.setNotoSansFont(getActivity(), cancelButton);
		cancelButton.setOnClickListener(new CancelButtonClickListener(this));

		// Returns the Fragment's UI
		return fragmentView;
	}

	@Override
	public void onAttach(Activity activity) {
		// Calls the super class method
		super.onAttach(activity);

		// The cast fails early if the activity does not implement RefreshListener, rather than
		// later when the selection is cleared.
		try {
			// Gets a handle to the listener.
			// If the parent activity doesn't implement RefreshListener, an
			// exception is thrown
			listener = (RefreshListener) activity;
		}
		catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnContactsInteractionListener");
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// If the ID of the reset loader is 1, releases the cursor of the adapter
		if (loader.getId() == 1) {
			contactsAdapter.swapCursor(null);
		}
	}

	@Override
	public void onLoadFinished(
		Loader<Cursor> loader, Cursor data) {
		// The cursor is read into the contacts list for any loader ID, before the ID check below.
		loadContacts(data);
		// If the ID of the completed loader is 1, displays the cursor in the ListView
		if (loader.getId() == 1) {
			contactsAdapter.swapCursor(data);
		}
	}

	@TargetApi(
		Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflates the options menu using a standard menu layout resource
		inflater.inflate(R.menu.contacts_data_selection_menu, menu);

		// Gets the search item
		MenuItem searchItem = menu.findItem(R.id.menu_search);

		if (searchActive) {
			// when search is active - don't show more SEARCH button
			searchItem.setVisible(false);
		}
		// System has a mechanism to support search.
		if (VersionUtils.hasSearchView()) {
			// The SearchView inside the ActionBar
			SearchView searchView = null;

			// Gets the Searchable Info for this Activity. This contains the
			// search configuration.
			SearchManager searchManager =
				(SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);
			// Gets the SearchView
			searchView = (SearchView)searchItem.getActionView();
			// Sets a permanent hint for the query in the SearchView
			searchView.setQueryHint("");
			// Assign searchable info (contained in the searchable configuration XML file)
			// to the SearchView
			searchView.setSearchableInfo(
				searchManager.getSearchableInfo(getActivity().getComponentName()));
			searchView.setOnQueryTextListener(new SearchQueryTextListener(this));

            if (VersionUtils.isSearchExpandable()) {
				// Handles expanding and collapsing of the search view
				searchItem.setOnActionExpandListener(new SearchExpandListener(this));
			}			
            // Sets restored query to search view
			if (searchQuery != null) {
                // saves locally query
                String queryLocal = searchQuery;
                // because of internal logic of search view
                // we need to expand the toolbar
                // collapse action binded to the event when query value is EMPTY
                if (VersionUtils.isSearchExpandable()) {
                    searchItem.expandActionView();
                }
                // sets search pattern to automatically call filter on the adapter
                searchView.setQuery(queryLocal, false);
            }
		}
	}

	public void setSearchQuery(String query) {
		// An empty query only clears searchActive and leaves the previous searchQuery in place.
		if (TextUtils.isEmpty(query)) {
			searchActive = false;
		}
		else {
			this.searchQuery = query;
			searchActive = true;
		}
	}

	public void setSelectedItems(ArrayList selectedItems) {
		// Only the first non-null list is kept, so a selection restored in onCreate is not
		// replaced by a later call.
		if (selectedItems != null && this.selectedItems == null) {
			this.selectedItems = selectedItems;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handles action item selections
		switch (item.getItemId()) {
		case R.id.menu_search:
			if (VersionUtils.hasSearchView()) {
				// SearchView handles open and close the search
				// field automatically
				break;
			}
			else {
				// On devices without a SearchView, creates the search dialog
				getActivity().onSearchRequested();
				break;
			}
		default:
			break;
		}

		// passes the item to the super class
		return super.onOptionsItemSelected(item);
	}

	public void setExcludedItems(ArrayList excludedItems) {
		// A null list is ignored, keeping any list already set.
		if (excludedItems != null) {
			this.excludedItems = excludedItems;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Always call the super method first
		super.onCreate(savedInstanceState);

		// declare own Options Menu
		setHasOptionsMenu(true);
		// create new adapter
		contactsAdapter = new ContactsCursorAdapter(this, getActivity());

		if (savedInstanceState != null) {
			// restore the list view from the saved instance after the next load
			restoredFromState = true;
			// restore selection
			selectedItems =
				Contact.fromJsonStrings(
						savedInstanceState.getStringArrayList("com.IxneNix.JitCallRecorder.EXTRA_JSON_LIST"));
			excludedItems =
					Contact.fromJsonStrings(
							savedInstanceState.getStringArrayList("com.IxneNix.JitCallRecorder.EXTRA_EXCLUDE_JSON_LIST"));
			// restore list scroll top position
			scrollTop =
				savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SCROLL_TOP");
			// restore list scroll first item index
			scrollIndex =
				savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SCROLL_INDEX");
			// restore list state/scroll
			listState =
				savedInstanceState.getParcelable("com.IxneNix.JitCallRecorder.LIST_STATE");
			// restore search query
			searchQuery = savedInstanceState.getString(SearchManager.QUERY);
			// if query was provided - preserve search listState
			if (!TextUtils.isEmpty(searchQuery)) {
				// restore search list scroll top position
				searchScrollTop =
					savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SEARCH_SCROLL_TOP");
				// restore search list scroll first item index
				searchScrollIndex =
					savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SEARCH_SCROLL_INDEX");
				// restore search list state/scroll
				searchListState =
					savedInstanceState.getParcelable("com.IxneNix.JitCallRecorder.SEARCH_LIST_STATE");
			}
			// restore checked item
			selectedItem = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SELECTED_ITEM", 0);
		}
	}

	// called once the containing Activity's onCreate() method has finished executing
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Always call the super method first
		super.onActivityCreated(savedInstanceState);
		// Assign click listener for list
		getListView().setOnItemClickListener(this);
		// Assign scroll listener
		getListView().setOnScrollListener(new ScrollListener(this));
		// Any nonzero restored position skips initLoader, so no load is started from here.
		if (selectedItem == 0) {
			// Initializes the loader, that handles contacts load
			getLoaderManager().initLoader(1, null, this);
		}
	}

	public void setSelectionMode(boolean selectionMode) {
		this.selectionMode = selectionMode;
	}

	// Called before the activity is killed; saves the state of the list view to make re-creation easier afterward
	// param :outState contains the Bundle being used to restore the Activity
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// always call the super method first
		super.onSaveInstanceState(outState);

		outState.putStringArrayList("com.IxneNix.JitCallRecorder.EXTRA_JSON_LIST", Contact.toJsonStrings(selectedItems));
		outState.putStringArrayList("com.IxneNix.JitCallRecorder.EXTRA_EXCLUDE_JSON_LIST", Contact.toJsonStrings(excludedItems));
		// store regular scroll state
		outState.putInt("com.IxneNix.JitCallRecorder.SCROLL_TOP", scrollTop);
		outState.putInt("com.IxneNix.JitCallRecorder.SCROLL_INDEX", scrollIndex);
		outState.putParcelable("com.IxneNix.JitCallRecorder.LIST_STATE", listState);
		// store search list scroll state for the case when we in SEARCH mode
		outState.putInt("com.IxneNix.JitCallRecorder.SEARCH_SCROLL_TOP", searchScrollTop);
		outState.putInt("com.IxneNix.JitCallRecorder.SEARCH_SCROLL_INDEX", searchScrollIndex);
		outState.putParcelable("com.IxneNix.JitCallRecorder.SEARCH_LIST_STATE", searchListState);
		// if query was provided - save current search state
		if (!TextUtils.isEmpty(searchQuery)) {
			outState.putString(SearchManager.QUERY, searchQuery);
			// The checked position and the query are saved only in search mode. Otherwise
			// SELECTED_ITEM is absent and restores as 0.
			outState.putInt("com.IxneNix.JitCallRecorder.SELECTED_ITEM", getListView().getCheckedItemPosition());
		}
	}

	// called when Fragment is visible to user
	@Override
	public void onResume() {
		super.onResume();
		Contact.reset();
		// perform restoration from saved state
		restoreListState();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (selectionAdapter != null) {
			// The adapter's observer is disabled before the list states are saved.
			selectionAdapter.observer.setEnabled(false);
		}
		// save list state in all cases
		saveListState();
		// save list state in SEARCH mode
		saveSearchListState();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
        // toggle checked icon near to the item
        boolean itemChecked = selectionAdapter.toggleSelection(position);
        updateOkButton();

        // The toast appears only when a contact becomes checked, not when it is unchecked.
        if (itemChecked) {
            Contact c = selectionAdapter.getItem(position);
            // display message about the selected contact
            String name = c.getLabel();

            String toastMsg =
                StringFormatter.format(getActivity().getString(R.string.selected_count),
                        name);
            Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_LONG).show();
        }

       // apply selection to the view
        ((ContactListItemView)view).toggleChecked();

        // start async reload data process
        getLoaderManager().restartLoader(1, null, this);

        ArrayList selectedContacts = getSelectedContacts();
		// The current list is rearranged at once from the checked positions, before the reload
		// finishes.
		arrangeContacts(selectedContacts);
	}
}
