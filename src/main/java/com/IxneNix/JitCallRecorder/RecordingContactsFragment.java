/*
 * Shows one stored auto-recording contact list, black or white as chosen by the creation argument,
 * and lets the user add or remove entries. The list is loaded from AppSettings when the activity
 * is created and written back on each change and on destroy. Long-pressing a row toggles its
 * check, and while any row is checked a contextual action mode offers deletion. Scroll position
 * and checks are saved on pause and reapplied on resume, and survive recreation through the saved
 * state bundle.
 */
package com.IxneNix.JitCallRecorder;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ListFragment;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.LevelListener;
import com.IxneNix.JitCallRecorder.Common.SparseBooleanArrayParcelable;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.view.RecordingContactItemView;

import java.util.ArrayList;

public class RecordingContactsFragment extends ListFragment implements LevelListener {

	/**
	 * First visible position and its top offset in pixels, captured by saveListState and replayed
	 * by restoreListState.
	 */
	private int 					scrollIndex;
	private int 					scrollTop;
	/**
	 * Set by a save and cleared by the next restore; restoreListState acts only while it is
	 * non-null.
	 */
	private Parcelable				listState;
	private SparseBooleanArrayParcelable	selectedPositions;

	AppSettings				store = new AppSettings();
	/**
	 * True for the black list, false for the white list; it picks which AppSettings setter each
	 * save calls.
	 */
	boolean					blackList;
	ArrayList				contacts;
	RecordingContactsListAdapter			adapter;

	/**
	 * Null while no contextual mode is active; set by updateActionMode and cleared by the
	 * callback's onDestroyActionMode.
	 */
	ActionMode				actionMode;

	public RecordingContactsFragment() {
		contacts = new ArrayList();
		blackList = false;
		listState = null;
	}

	/**
	 * The flag is passed in the arguments bundle and read back in onActivityCreated() each time the fragment is
	 * created.
	 */
	public static RecordingContactsFragment newInstance(boolean isBlackList) {
		final RecordingContactsFragment f = new RecordingContactsFragment();
		final Bundle args = new Bundle();
		args.putBoolean("com.IxneNix.JitCallRecorder.EXTRA_IS_BLACK_LIST", isBlackList);
		f.setArguments(args);
		return f;
	}

	/**
	 * Creates and installs the adapter on first use; later calls hand the current contacts to the
	 * existing adapter.
	 */
	public void setupAdapter() {
		if (adapter == null) {
			adapter = new RecordingContactsListAdapter(this, contacts);
			setListAdapter(adapter);
		} else
			adapter.setRecordings(contacts);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.recording_contacts_fragment, container, false);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.recording_contacts_menu, menu);
	}

	@SuppressWarnings("unchecked")
	public void setContacts(ArrayList json) {
		// Replaces the list with the decoded contacts and saves it before refreshing the adapter.
		contacts = Contact.fromJsonStrings(json);
		if (blackList)
			store.setAutoRecordingBlackList(contacts);
		else
			store.setAutoRecordingWhiteList(contacts);
		setupAdapter();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_add_contact) {
			// Opens ContactsDataSelectionActivity with the current contacts and, as the exclude
			// list, the opposite stored list.
			Intent intent = new Intent(getActivity(), ContactsDataSelectionActivity.class);
			intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_TITLE", "");
			intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_ENSURE_SELECTION", false);
			intent.putStringArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_JSON_LIST", Contact.toJsonStrings(contacts));
			if (blackList)
				intent.putStringArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_EXCLUDE_JSON_LIST", Contact.toJsonStrings(store.getAutoRecordingWhiteList()));
			else
				intent.putStringArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_EXCLUDE_JSON_LIST", Contact.toJsonStrings(store.getAutoRecordingBlackList()));
			// Started from the activity, so the result arrives in the activity's onActivityResult
			// under request code 6, not in this fragment.
			getActivity().startActivityForResult(intent, 6);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Toggles the row's check in adapter and list, animates the row if it is on screen, then
	 * updates the action mode.
	 */
	@Override
	public void onLevelChanged(int position) {
		boolean isChecked = adapter.toggleChecked(position);
		getListView().setItemChecked(position, isChecked);
		// Maps the adapter position to a child index: with first visible position 10 and no
		// headers, position 12 is child 2; an index outside the children means the row is off
		// screen and is not animated.
		int firstPosition = getListView().getFirstVisiblePosition() - getListView().getHeaderViewsCount();
		int wantedChild = position - firstPosition;
		if (wantedChild >= 0 && wantedChild < getListView().getChildCount()) {
			View v = getListView().getChildAt(wantedChild);
			if (v != null) {
				((RecordingContactItemView) v).startAnimation(isChecked);
			}
		}
		updateActionMode();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Only the fields are restored here; the list view does not exist yet, so applying them
		// waits for onResume.
		if (savedInstanceState != null) {
			scrollTop = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SCROLL_TOP");
			scrollIndex = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SCROLL_INDEX");
			listState = savedInstanceState.getParcelable("com.IxneNix.JitCallRecorder.LIST_STATE");
			selectedPositions = savedInstanceState.getParcelable("com.IxneNix.JitCallRecorder.SELECTED_POSITIONS");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Read before createAdapter, since it picks which stored list is loaded.
		if (getArguments() != null)
			blackList = getArguments().getBoolean("com.IxneNix.JitCallRecorder.EXTRA_IS_BLACK_LIST");
		
		TextView emptyView = (TextView) getActivity().findViewById(android.R.id.empty);
		AppUtils.setNotoSansFont(getActivity(), emptyView);
			
		// Always builds a new adapter from the stored list, replacing any adapter made earlier.
		createAdapter();
		
		setListAdapter(adapter);
		getListView().setSelector(android.R.color.transparent);
		getListView().setOnItemClickListener(new ContactItemClickListener(this));
		getListView().setOnItemLongClickListener(new ContactItemLongClickListener(this));
		getListView().setOnScrollListener(new ContactListScrollListener(this));
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("com.IxneNix.JitCallRecorder.SCROLL_TOP", scrollTop);
		outState.putInt("com.IxneNix.JitCallRecorder.SCROLL_INDEX", scrollIndex);
		outState.putParcelable("com.IxneNix.JitCallRecorder.LIST_STATE", listState);
		outState.putParcelable("com.IxneNix.JitCallRecorder.SELECTED_POSITIONS", adapter.getCheckedItems());
	}

	@Override
	public void onResume() {
		super.onResume();

		restoreListState();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Unpauses the thumbnail loader so a pause left by a fling does not persist after the
		// fragment leaves the screen.
		adapter.thumbnailLoader.setPauseWork(false);
		
		saveListState();
	}

	@Override
	public void onDestroy() {

		if (blackList)
			store.setAutoRecordingBlackList(contacts);
		else
			store.setAutoRecordingWhiteList(contacts);

		super.onDestroy();
	}

	private void saveListState() {
		listState = getListView().onSaveInstanceState();
		scrollIndex = getListView().getFirstVisiblePosition();
		View v = getListView().getChildAt(0);
		// With no visible child the top offset falls back to 0.
		scrollTop = (v == null) ? 0 : v.getTop();
		selectedPositions = adapter.getCheckedItems();
	}

	/**
	 * Reapplies the saved position and checks once, then clears listState so later resumes skip
	 * it.
	 */
	private void restoreListState() {
		if (listState != null) {
			getListView().onRestoreInstanceState(listState);
			getListView().setSelectionFromTop(scrollIndex, scrollTop);
			adapter.setCheckedItems(selectedPositions);
			// Needed so a restored selection brings back the action mode and its count.
			updateActionMode();
			listState = null;
		}
	}

	/**
	 * Loads the chosen stored list and builds an adapter on it without installing it.
	 */
	private void createAdapter() {
		contacts = blackList ? store.getAutoRecordingBlackList() : store.getAutoRecordingWhiteList();
		adapter = new RecordingContactsListAdapter(this, contacts);
	}

	/**
	 * Starts the mode when the first row is checked, ends it when none remain, and titles it with
	 * the count, so 3 checked rows show 3.
	 */
	private void updateActionMode() {
		boolean activate = adapter.getCheckedCount() > 0;

		// finish triggers the callback's onDestroyActionMode, which clears actionMode.
		if (activate && actionMode == null)
			actionMode = getActivity().startActionMode(new ContactsActionModeCallback(this));
		else
			if (!activate && actionMode != null)
				actionMode.finish();

		if (actionMode != null)
			actionMode.setTitle(String.valueOf(adapter.getCheckedCount()));
	}
	
}
