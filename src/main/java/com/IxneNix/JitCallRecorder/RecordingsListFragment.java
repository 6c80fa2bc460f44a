/*
 * Shows the saved call recordings as an expandable list, loads them through the shared
 * RecordManager, and handles multi-selection with a contextual action mode. onCreate builds the
 * action bar drop-down and reads saved scroll, selection and query values from the bundle.
 * onActivityCreated finds the views and registers with RecordManager. Each onResume starts a load,
 * either directly or after a license check, and RecordManager answers in onListReady, which fills
 * the adapter and restores the scroll position. The query field decides whether the plain-list or
 * the search-list scroll state is saved and restored.
 */
package com.IxneNix.JitCallRecorder;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ListCallback;
import com.IxneNix.JitCallRecorder.Common.ProgressListener;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.Category;
import com.IxneNix.JitCallRecorder.model.ChangeListener;
import com.IxneNix.JitCallRecorder.model.ChangeType;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.ContactUtils;
import com.IxneNix.JitCallRecorder.model.DateFormatter;
import com.IxneNix.JitCallRecorder.model.RecordManager;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.service.Licensing.AppLicenseManager;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.view.NavItem;
import com.IxneNix.JitCallRecorder.view.RecordingListItemView;

import java.util.ArrayList;

public class RecordingsListFragment extends Fragment
        implements ListCallback, ProgressListener, ChangeListener, RecordingsFragmentHost {

    /**
     * Drop-down adapter for the action bar list navigation; setCategory pushes the current
     * category text into it.
     */
    private TitleNavigationAdapter navAdapter;
    /**
     * Display text of the active category filter, saved in the bundle under
     * "selected_navigation_header".
     */
    private String category;
    /**
     * Host activity, cast in onAttach; refreshSelection calls refresh on it.
     */
    RecordingsChangeListener listener;

    /**
     * Plain-list scroll: the adapter position of the first visible row and the pixel offset of its
     * top edge.
     */
    private int savedFirstPosition;
    private int savedScrollTop;
    /**
     * Same pair for the search results, kept apart so leaving a search can return to the
     * plain-list position.
     */
    private int savedSearchFirstPosition;
    private int savedSearchScrollTop;

    private AppSettings stateHolder = new AppSettings();
    /**
     * Created on the first onListReady and reused after that through setRecords.
     */
    RecordingsExpandableAdapter adapter;
    RecordManager callLogManager;

    private LinearLayout loadingLayout;
    ExpandableListView listView;
    TextView emptyView;
    private Button fullVersionButton;

    /**
     * Read from "SELECTED_ITEM", which onSaveInstanceState writes only while a query is active;
     * defaults to 0.
     */
    private int selectedNavIndex = 0;
    /**
     * When true, the next onListReady jumps to the top instead of restoring the saved position,
     * then clears the flag.
     */
    boolean scrollToTop;
    boolean selectionPending;
    boolean premium;

    boolean hasTwoPanes;
    private boolean searchHidden = false;
    boolean selectionLocked = false;
    /**
     * When true, the next updateActionMode finishes the action mode, clears every selection and
     * resets this flag.
     */
    boolean clearPending = false;

    /**
     * Non-null only while a plain-list restore is pending; restoreListState sets it back to null
     * after using it.
     */
    private Parcelable savedListState = null;
    private Parcelable savedSearchListState = null;
    private ArrayList savedSelectedPositions;

    /**
     * Current search text; null or empty means the plain list is showing.
     */
    String query;
    int savedCount = 0;
    /**
     * Set by refreshSelection so that the next onListReady restores the saved list state once.
     */
    private boolean restoreOnLoad;

    /**
     * Set in onCreate when a saved bundle exists; consumed by the next onListReady.
     */
    boolean restoreState;
    boolean checkLicense = true;
    /**
     * True only during the setQuery call in onCreateOptionsMenu that puts the saved query back
     * into the SearchView.
     */
    boolean suppressQueryChange;
    /**
     * Started by updateActionMode once at least one recording is selected.
     */
    ActionMode actionMode;
    Context context;
    private LogWrapper logger = new LogWrapper(RecordingsListFragment.class, LogArea.UI);


    /**
     * Must run before any load, because reloadRecordings uses callLogManager; onActivityCreated
     * calls it before onResume can start loading.
     */
    private void initLoader() {
        callLogManager = RecordManager.getInstance();
        callLogManager.addListener(this);
    }

    public void setCheckLicense(boolean val) {
        this.checkLicense = val;
    }

    /**
     * Hides the empty view first so a stale "no recordings" message is not shown during the load.
     * With checking on, the list is cleared, a spinner is shown, and the license manager gets a
     * LicenseStatusListener bound to this fragment. Otherwise the records are loaded straight
     * away.
     */
    private void checkLicenseAndLoad() {
        emptyView.setVisibility(View.GONE);

        if (checkLicense) {
            loadingLayout.setVisibility(View.VISIBLE);
            clearRecordings();

            AppLicenseManager licenseManager = AppLicenseManager.getInstance();
            licenseManager.initialize(this.getActivity(), new LicenseStatusListener(this), true);

        } else {
            loadRecordings();
        }
    }

    private void loadRecordings() {
        reloadRecordings(false);
    }

    /**
     * Does nothing while the fragment is detached. The caption is the trial_popup string formatted
     * with the database's maximum query result size.
     */
    private void setupTrialButton() {
        if (this.getActivity() != null) {
            fullVersionButton = (Button) this.getActivity().findViewById(R.id.getFullVersionButton);

			String caption = getString(R.string.trial_popup);

            caption = StringFormatter.format(caption, RecordingDatabase.getInstance().getMaxQueryResultSize());
			
			fullVersionButton.setText(caption);
			
			AppUtils.setNotoSansFont(getActivity(), fullVersionButton);    
			
            fullVersionButton.setOnClickListener(new RecordingsButtonClickListener(this));
        }
    }

    /**
     * Leaves the button unchanged when there are no records. Otherwise it is shown only when full
     * recording is unavailable and the count has reached the limit. With a limit of 10, a count of
     * 10 shows it and a count of 9 hides it.
     */
    private void updateTrialButton() {
        int count = RecordManager.getInstance().countRecords();

        if (count == 0) return;

        setupTrialButton();

        fullVersionButton.setVisibility(!AppUtils.hasFullCallRecording() &&
                count >= RecordingDatabase.getInstance().getMaxQueryResultSize() ?
                View.VISIBLE : View.GONE);        
    }

    /**
     * With no category filter the name is empty and the header becomes the all_categories string;
     * otherwise Category.toDisplayName converts the filter name.
     */
    private void updateCategoryHeader() {
        String header;
        Category category = RecordManager.getInstance().getCategoryFilter();
        String cat;

        if (category != null)
            cat = category.getName();
        else
            cat = "";

        header = cat == "" ? getString(R.string.all_categories) : Category.toDisplayName(cat, this.getActivity());

        this.setCategory(header);
    }

    private void startLoad() {
        
        checkLicenseAndLoad(); 
    } 

    /**
     * Runs only when no query is active, so search positions never overwrite plain-list ones. It
     * clears the saved search state, so the next search starts at the top. The scroll offset is
     * the top of the first child view, which is negative when that row is partly scrolled off, and
     * 0 when the list has no children.
     */
    final void saveListState() {
        if (listView != null) {
            if (TextUtils.isEmpty(query)) {
                savedSearchListState = null;
                this.savedListState = listView.onSaveInstanceState();
                this.savedFirstPosition = listView.getFirstVisiblePosition();

                View v = listView.getChildAt(0);
                this.savedScrollTop = (v == null) ? 0 : v.getTop();

                // Selections are kept with the position so restoreListState can re-check the same
                // rows.
                if (adapter != null)
                    this.savedSelectedPositions = adapter.getSelections();
            }
        }
    }

    /**
     * Counterpart of saveListState that records a position only while a query is active.
     */
    private void saveSearchListState() {
        if (listView !=null) {
            if (!TextUtils.isEmpty(query)) {
                this.savedSearchListState = listView.onSaveInstanceState();
                this.savedSearchFirstPosition = listView.getFirstVisiblePosition();
                View v = listView.getChildAt(0);
                this.savedSearchScrollTop = (v == null) ? 0 : v.getTop();
            }
        }
    }

    /**
     * With a query, it goes to the saved search position, or to the top if none was saved. Without
     * a query, it acts only while savedListState is set: it restores the position and selections,
     * syncs the action mode, and then nulls savedListState. Because of that, later calls do
     * nothing until the state is saved again.
     */
    void restoreListState() {
        if (listView != null && adapter != null) {
            if (!TextUtils.isEmpty(query)) {
                if (this.savedSearchListState != null) {
                    this.listView.setSelectionFromTop(savedSearchFirstPosition, this.savedSearchScrollTop);
                }
                else {
                    this.listView.setSelectionFromTop(0,0);
                }

            } else if (this.savedListState != null) {

                this.listView.setSelectionFromTop(this.savedFirstPosition, this.savedScrollTop);
                this.adapter.restoreSelections(this.savedSelectedPositions);

                updateActionMode();

                this.savedListState = null;
            }
        }
    }

    /**
     * Starts the action mode on the first selection unless a clear is pending. A pending clear
     * finishes the mode and wipes both the adapter's and the list's selections. With no selections
     * left, the mode is finished. Any mode still held gets the selected count as its title, so 3
     * selections show "3".
     */
    final void updateActionMode() {
        
        boolean items = adapter.getSelectedCount() > 0;
        
        if (items && actionMode == null && !clearPending) {
            actionMode = this.getActivity().startActionMode(new RecordingsActionModeCallback(this));
        } else if (clearPending) {
            if (actionMode != null)
                actionMode.finish();
            
            adapter.clearSelections();     
            listView.clearChoices();
            clearPending = false;

        } else if (!items && actionMode != null) {
            actionMode.finish();
        }
        
        if (actionMode != null) {
            actionMode.setTitle(String.valueOf(adapter.getSelectedCount()));
        }
        
    }

    /**
     * Every group is expanded after each load so all recordings are visible as children.
     */
    private void expandAllGroups() {
        if (this.adapter != null && this.listView != null) {
            for (int i = 0; i < adapter.getGroupCount(); i++)
                this.listView.expandGroup(i);
        }
    }

    /**
     * Asks the host to refresh, clears the list's checked rows, and marks restoreOnLoad so the
     * next onListReady restores the saved position.
     */
    final void refreshSelection() {
        listener.refresh();
        this.listView.clearChoices();
        this.restoreOnLoad = true;
    }

    /**
     * Turns checking off before loading, so this and later calls to checkLicenseAndLoad go
     * straight to loadRecordings.
     */
    final void disableLicenseCheckAndLoad() {
        this.checkLicense = false;
        checkLicenseAndLoad();
    }

    /**
     * Started through the activity, so the result arrives in the activity's onActivityResult with
     * request code 9, not in this fragment.
     */
    private void startCallLogPicker() {

        Intent intent = new Intent(this.getActivity().getApplicationContext(), CallLogCallsActivity.class);

        this.getActivity().startActivityForResult(intent, 9);
    }

    /**
     * The result goes to the activity's onActivityResult with request code 1.
     */
    final void openCategoriesDialog() {

        Intent intent = new Intent(this.getActivity().getApplicationContext(), CategoriesDialog.class);

        intent.putExtra("Category", -1);

        this.getActivity().startActivityForResult(intent, 1);

    }

    /**
     * Falls back from label to number to the unsaved string. An empty label with number "555"
     * gives "555".
     */
    private String resolveName(String label, String number) {

        if (!TextUtils.isEmpty(label))
            return label;

        else if (!TextUtils.isEmpty(number))
            return number;

        else
            return getString(R.string.unsaved);
    }

    /**
     * checkedChildren_ holds one SparseBooleanArray per group index, keyed by child position,
     * whose value tells whether that child is checked. Both levels are walked from last to first,
     * so later groups appear first in the text. Each checked recording adds a block with the date,
     * the participant count, the names and the note, separated by "\n\r", and the whole text goes
     * out as one plain-text ACTION_SEND.
     */
    void shareSelected(ArrayList checkedChildren_) {
        StringBuilder msg = new StringBuilder();
        for (int i = checkedChildren_.size() - 1; i >= 0; i--) {
            SparseBooleanArray checkedChildren = (SparseBooleanArray)checkedChildren_.get(i);

            for (int j = checkedChildren.size() - 1; j >= 0; j--) {
                if (checkedChildren.valueAt(j)) {
                    Recording item = (Recording)adapter.getChild(i, checkedChildren.keyAt(j));
                    String date = DateFormatter.getInstance(this.getActivity()).formatLongDate(item.getStartDate());

                    String partiesText = getString(R.string.unsaved);

                    ArrayList parties = item.getParties();

                    if (parties != null && parties.size() > 0) {

                        // With several parties the names are joined with " , ", each falling back
                        // to its number or the unsaved text. A single party uses
                        // ContactUtils.getDisplayLabel, and no parties keeps the unsaved text.
                        if (parties.size() > 1) {
                            partiesText = resolveName(((Contact) parties.get(0)).getLabel(), ((Contact) parties.get(0)).getNumber());
                            for (int user = 1; user < parties.size(); user++) {
                                Contact c = (Contact) parties.get(user);
                                if (c != null) {
                                    partiesText = partiesText + " , " + resolveName(c.getLabel(), c.getNumber());
                                }
                            }

                        } else {
                            partiesText = ContactUtils.getDisplayLabel((Contact) item.getParties().get(0), this.getActivity());
                        }
                    }

                    String note = getString(R.string.no_notes);

                    // Contact name and note give "name - note", a note alone gives " - note", and
                    // neither keeps the no_notes string.
                    if (!item.getContactName().isEmpty()) {
                        note = item.getContactName();
                        if (!item.getNote().isEmpty()) {
                            note = String.format("%s - %s", note, item.getNote());
                        }
                    } else if (!item.getNote().isEmpty())
                        note = String.format(" - %s", item.getNote());

                    msg.append("\n\r");
                    msg.append(date);
                    msg.append("\n\r");
                    msg.append(StringFormatter.format(getString(R.string.participants_count), parties == null ? 0 : parties.size()));
                    msg.append("\n\r");
                    msg.append(partiesText);
                    msg.append("\n\r");
                    msg.append(note);
                    msg.append("\n\r");
                }
            }
        }

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, msg.toString());
        this.getActivity().startActivity(intent);
    }

    /**
     * Removes every checked child from the adapter and returns the removed items. Walking from the
     * highest group and child index down means that if removing a child shifts the ones after it,
     * the indices still to be removed are unaffected. For checked children 1 and 3 in one group, 3
     * is removed before 1.
     */
    ArrayList getSelectedRecordings(ArrayList checkedChildren_) {
        
        ArrayList items = new ArrayList();

        for (int i = checkedChildren_.size() - 1; i >= 0; i--) {
            SparseBooleanArray checkedChildren = (SparseBooleanArray) checkedChildren_.get(i);

            for (int j = checkedChildren.size() - 1; j >= 0; j--) {
                if (checkedChildren.valueAt(j)) {
                    items.add(adapter.removeRecord(i, checkedChildren.keyAt(j)));
                }
            }
        }

        return items;
    }

    /**
     * A forced reload first calls onAppReady on the application. The records are then indexed and
     * loaded in the background with this fragment as the callback, and the result arrives in
     * onListReady.
     */
    void reloadRecordings(boolean forceReload) {

        if (forceReload)
            BaseApplication.getInstance().onAppReady();

        callLogManager.indexRecords();
        callLogManager.loadInBackground(this.getActivity(), this);

    }
    
    @Override
    public String getListenerTag() {
        return "RecordingsListFragmentListener";
    }
 
    /**
     * Empties the adapter with a new empty list; before the first load there is no adapter and
     * only the empty view is hidden.
     */
    public void clearRecordings() {
        
        emptyView.setVisibility(View.GONE);
        
        if (adapter != null) {
            adapter.setRecords(new ArrayList());
        }
    }
    
    /**
     * Turns checking back on so the next load goes through the license manager again.
     */
    public void requestLicenseCheck() {
        checkLicense = true;
        startLoad();
    }

    public String getCategory() {
    
        return this.category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.recording_list_fragment, container, false);
    }

    /**
     * Toggles the selection of one child and mirrors it into the list's checked state through its
     * flat position. The row is animated only if it is on screen. The flat index becomes a
     * child-view index by subtracting the first visible position and adding the header count: flat
     * 12, first visible 10, no headers gives child 2. The action mode is synced at the end.
     */
    @Override
    public void onProgress(int groupPosition, int childPosition) {
    
        boolean selected = adapter.toggleSelection(groupPosition, childPosition);

        long packedPos = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
        
        int index = this.listView.getFlatListPosition(packedPos);
        
        this.listView.setItemChecked(index, selected);

        // only slide the row if it is currently visible
        index -= listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        if (index >= 0 && index < listView.getChildCount()) {

            View v = listView.getChildAt(index);

            if (v != null) {
                RecordingListItemView lv = (RecordingListItemView) v;

                lv.startSlideOut(selected);
            }
        }
        
        updateActionMode();
    }

    /**
     * The host activity must implement RecordingsChangeListener; otherwise attaching fails with a
     * ClassCastException naming the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (RecordingsChangeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnRecordingsInteractionListener");
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        menuInflater.inflate(R.menu.recordings_list_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_search);

        // searchHidden is set by setSearchQuery when a non-empty query is passed in.
        if (searchHidden)
            searchItem.setVisible(false);

        // On versions without SearchView support the item stays a plain menu item, and
        // onOptionsItemSelected falls back to the activity's search request.
        if (VersionUtils.isSearchViewSupported()) {
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(
                    Context.SEARCH_SERVICE);

            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setQueryHint("");
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getActivity().getComponentName()));

            searchView.setOnQueryTextListener(new RecordingsSearchListener(this));

            if (VersionUtils.isActionExpandSupported())
                searchItem.setOnActionExpandListener(new RecordingsSearchCollapseListener(this));

            // Puts a saved query back into the expanded search view without submitting it.
            // scrollToTop is cleared so the next load restores the saved search position instead
            // of jumping to the top.
            if (query != null) {
                String q = query;
                suppressQueryChange = true;

                if (VersionUtils.isActionExpandSupported())
                    searchItem.expandActionView();

                scrollToTop = false;

                searchView.setQuery(q, false);
                suppressQueryChange = false;
            }
        }
    }

    @Override
    public void onChange(ChangeType type) {
    }

    /**
     * A non-empty query is stored and hides the search item; an empty one only makes the item
     * visible again.
     */
    public void setSearchQuery(String query) {
        if (!TextUtils.isEmpty(query)) {
            this.query = query;
            this.searchHidden = true;
        } else {
            this.searchHidden = false;
        }
    }

    /**
     * Results that arrive after the fragment is detached are dropped. Otherwise it hides the
     * spinner, updates the trial button, builds or refreshes the adapter and expands all groups.
     * It then restores the position, once for each pending flag. Finally scrollToTop either jumps
     * to the top or triggers another restore, and the empty view is shown only when the list is
     * empty.
     */
    @Override
    public void onListReady(ArrayList records) {
        
        if (this.getActivity() != null) {
            loadingLayout.setVisibility(View.GONE);
		
			updateTrialButton();

			if (adapter == null) {
				adapter = new RecordingsExpandableAdapter(this, records);
				
				listView.setAdapter(adapter);

			} else {
				adapter.setRecords(records);
			}

			expandAllGroups();

			if (restoreOnLoad)
			{
				restoreListState();

				restoreOnLoad = false;
			}

			if (this.restoreState) {

                restoreListState();
                this.restoreState = false;
            }

            if (this.scrollToTop) {
                this.scrollToTop = false;
                this.listView.setSelectionFromTop(0, 0);
            } else {
                restoreListState();
            }

            if (selectedNavIndex == 0) {
            }

            if (records.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
        // The fallback search dialog is used only where SearchView is unsupported.
        if (item.getItemId() == R.id.menu_search && !VersionUtils.isSearchViewSupported()) {
            this.getActivity().onSearchRequested();
        }

        if (item.getItemId() == R.id.menu_add_logged_call) {
            
            // Adding from the call log is blocked with a toast when the record count has reached
            // the query limit and full recording is unavailable: a limit of 10 with 10 records
            // blocks it.
            if (RecordManager.getInstance().countRecords() >= RecordingDatabase.getInstance().getMaxQueryResultSize() &&
                    !AppUtils.hasFullCallRecording()) {
                
                AppUtils.showStyledToast(this.getActivity(), this.getString(R.string.cannot_add_from_call_log));

                return super.onOptionsItemSelected(item);
            }

            startCallLogPicker();
        }

        return super.onOptionsItemSelected(item);

    }
    
    /**
     * position indexes into the database's category names. A failure to apply the category is
     * logged, and the action mode is finished either way.
     */
    public void selectCategory(int position) {
        String category = (String) RecordingDatabase.getInstance().getCategoryNames().get(position);
        try {
            this.adapter.setCategoryForSelected(category);

        } catch (Exception e) {
            Log.e("RecordingsListFragment", String.format("Failed to set %s category", category));
        }

        actionMode.finish();
    }

    /**
     * Null or empty input falls back to the all_categories string before it is stored and shown in
     * the navigation drop-down.
     */
    public void setCategory(String category) {
        if (category == null || TextUtils.isEmpty(category)) {
            category = getString(R.string.all_categories);
        }

        this.category = category;

        if (this.navAdapter != null) {
            navAdapter.setFilterText(category);
        }
    }
    

    /**
     * Builds the action bar drop-down with four entries in a fixed order, each carrying the
     * current category text. When a bundle is present, it restores the navigation choice, the
     * header, the selections, the plain scroll values and the query.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.premium = AppUtils.isNotesApp();
        this.category = getString(R.string.all_categories);

        ActionBar actionBar = getActivity().getActionBar();

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

        ArrayList navItems = new ArrayList();

        navItems.add(new NavItem(getActivity().getString(R.string.all_calls), category, R.drawable.ic_transparent));
        navItems.add(new NavItem(getActivity().getString(R.string.incoming), category, R.drawable.ic_transparent));
        navItems.add(new NavItem(getActivity().getString(R.string.outgoing), category, R.drawable.ic_transparent));
        navItems.add(new NavItem(getActivity().getString(R.string.label_starred), category, R.drawable.ic_transparent));

        navAdapter = new TitleNavigationAdapter(getActivity().getApplicationContext(), navItems);

        actionBar.setListNavigationCallbacks(navAdapter, new NavigationFilterListener(this));

        hasTwoPanes = this.getResources().getBoolean(R.bool.has_two_panes);

        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            this.restoreState = true;

            if (savedInstanceState.containsKey("selected_navigation_item")) {
                getActivity().getActionBar().setSelectedNavigationItem(savedInstanceState.getInt("selected_navigation_item"));
            }

            if (savedInstanceState.containsKey("selected_navigation_header"))
                this.setCategory(savedInstanceState.getString("selected_navigation_header"));


            this.savedSelectedPositions = savedInstanceState.getParcelableArrayList("com.IxneNix.JitCallRecorder.SELECTED_POSITIONS");

            this.savedScrollTop = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SCROLL_TOP");
            this.savedFirstPosition = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SCROLL_INDEX");
            this.savedListState = savedInstanceState.getParcelable("com.IxneNix.JitCallRecorder.LIST_STATE");

            this.query = savedInstanceState.getString("query");

            // Search scroll values are read only when a query was saved, so the search state is
            // restored only along with its query.
            if (!TextUtils.isEmpty(query)) {
                this.savedSearchScrollTop = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SEARCH_SCROLL_TOP");
                this.savedSearchFirstPosition = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SEARCH_SCROLL_INDEX");

                this.savedSearchListState = savedInstanceState.getParcelable("com.IxneNix.JitCallRecorder.SEARCH_LIST_STATE");

            }

            this.selectedNavIndex = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SELECTED_ITEM", 0);

        }
    }

    /**
     * Views are looked up on the activity, not on this fragment's inflated root. Single choice
     * mode is set only on two-pane layouts, so the opened recording stays highlighted there.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        this.context = this.getActivity();

        setupTrialButton();
        	
        loadingLayout = (LinearLayout) this.getActivity().findViewById(R.id.loadingLayout);
        emptyView = (TextView) this.getActivity().findViewById(android.R.id.empty);
		
		AppUtils.setNotoSansFont(this.getActivity(), emptyView);

    
        listView = (ExpandableListView) this.getActivity().findViewById(R.id.list);
        
        listView.setSelector(android.R.color.transparent);

        listView.setOnGroupClickListener(new GroupClickIgnoreListener(this));
        initLoader();

        listView.setOnChildClickListener(new RecordingsChildClickListener(this));
        listView.setOnItemLongClickListener(new RecordingsLongClickListener(this));

        listView.setOnScrollListener(new RecordingsScrollListener(this));

        if (hasTwoPanes)
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        if (selectedNavIndex == 0) {
        }

    }
    
    /**
     * Writes the scroll values captured by the last saveListState and saveSearchListState calls,
     * not live positions, while selections come live from the adapter. The checked item position
     * is saved only while a query is active.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        outState.putInt("selected_navigation_item", getActivity().getActionBar().getSelectedNavigationIndex());
        outState.putString("selected_navigation_header", category);

        outState.putInt("com.IxneNix.JitCallRecorder.SCROLL_TOP", savedScrollTop);
        outState.putInt("com.IxneNix.JitCallRecorder.SCROLL_INDEX", savedFirstPosition);
        outState.putParcelable("com.IxneNix.JitCallRecorder.LIST_STATE", savedListState);

        outState.putInt("com.IxneNix.JitCallRecorder.SEARCH_SCROLL_TOP", savedSearchScrollTop);
        outState.putInt("com.IxneNix.JitCallRecorder.SEARCH_SCROLL_INDEX", savedSearchFirstPosition);
        outState.putParcelable("com.IxneNix.JitCallRecorder.SEARCH_LIST_STATE", savedSearchListState);

        if (adapter != null) {
            if (adapter.getSelections() != null) {
                outState.putParcelableArrayList("com.IxneNix.JitCallRecorder.SELECTED_POSITIONS", adapter.getSelections());
            }
        }

        if (!TextUtils.isEmpty(query)) {
            outState.putString("query", query);

            outState.putInt("com.IxneNix.JitCallRecorder.SELECTED_ITEM", listView.getCheckedItemPosition());
        }
    }

    /**
     * Records are reloaded on every resume, and the category header is then refreshed from the
     * current filter.
     */
    @Override
    public void onResume() {
        super.onResume();

        this.startLoad();

        updateCategoryHeader();
    }
    
    /**
     * Stops the adapter's image loader and saves the scroll state; only one of the two save
     * methods records anything, depending on whether a query is active.
     */
    @Override
    public void onPause() {
        super.onPause();
        
        if (adapter != null)     
            adapter.imageLoader.setActive(false);
        
        saveListState();
        saveSearchListState();
    }
}
