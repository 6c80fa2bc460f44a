/*
 * Loads recordings on a background path through RecordingLoader and shows them in an expandable
 * list with every group expanded. It keeps two scroll positions, one for the plain list and one
 * for search results, and each stores the first visible row and its pixel offset. Calls run in
 * this order: onCreate reads any saved state, onActivityCreated finds the views and creates the
 * loader, onResume starts a load, and onListReady receives the groups and restores the scroll
 * position. On pause, the current position is captured so that onSaveInstanceState can write it
 * out. The action bar search view is wired to listeners that receive this fragment.
 */
package com.IxneNix.JitCallRecorder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SearchManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ListCallback;
import com.IxneNix.JitCallRecorder.Common.ProgressListener;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.RecordingLoader;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;

import java.util.ArrayList;

public class CallLogCallsFragment extends Fragment implements ListCallback, ProgressListener, CallLogHost {
    private TextView emptyView;
    CallExpandableAdapter adapter;
    String query;
    private RefreshCallback listener;
    boolean pendingSearch;

    ExpandableListView listView;
    RecordingLoader loader;
    /**
     * First visible position of the unfiltered list; it is paired with savedTop, which is the
     * pixel offset of that row's top edge.
     */
    private int savedIndex;
    private int savedTop;
    /**
     * The same pair as savedIndex and savedTop, but for the list while a search query is set.
     */
    private int searchSavedIndex;
    private int searchSavedTop;
    /**
     * Set by clearSelection so that the next onListReady restores the scroll position once.
     */
    private boolean needsScrollReset;
    /**
     * Set when the fragment is rebuilt from saved state, and cleared by the next onListReady after
     * it restores the position.
     */
    boolean restoreScroll;
    /**
     * When true, the next onListReady jumps to the top instead of restoring a saved position;
     * onCreateOptionsMenu clears it before it writes a query into the search view.
     */
    boolean ignoreNextScroll;
    private LinearLayout loadingLayout;
    /**
     * Held true only while onCreateOptionsMenu fills the search view with the query it already
     * holds.
     */
    boolean suppressQueryChange;
    private AppSettings settings = new AppSettings();


    /**
     * Read back from saved state, where onSaveInstanceState writes the checked position only
     * during a search.
     */
    private int selectedItem = 0;
    /**
     * True only after setSearchQuery receives a non-empty query; it hides the search menu item.
     */
    private boolean queryActive = false;
    boolean unusedFlag = false;
    /**
     * Used as a marker that a plain-list position was saved; restoreScrollState applies the
     * position and then nulls it, so the position is restored only once.
     */
    private Parcelable listState = null;
    /**
     * Unlike listState, this is not cleared on restore, so every load during a search returns to
     * the saved search position.
     */
    private Parcelable searchListState = null;
    /**
     * Once refreshWithoutLoading sets this to false, nothing here sets it back, so later loads
     * also skip the spinner and the list clearing.
     */
    private boolean showLoading = true;


    private LogWrapper logger = new LogWrapper(CallLogCallsFragment.class, LogArea.UI);

    private void initLoader() {
        loader = new RecordingLoader();

    }

    private void reloadRecordings() {
        loadRecordings();
    }

    /**
     * Hides the empty view so it does not flash while data is loading. With showLoading set, it
     * shows the spinner and empties the list so old rows are not shown. The result comes back
     * through onListReady because this fragment is passed as the callback.
     */
    private void loadRecordings() {
        emptyView.setVisibility(View.GONE);
        if (showLoading) {
            loadingLayout.setVisibility(View.VISIBLE);
            clearList();
        }
        loader.loadAsync(getActivity(), this);
    }


    /**
     * Captures state only when there is no query. It also drops searchListState, so leaving a
     * search forgets the search position. If no row is on screen, the offset is recorded as 0.
     */
    final void saveScrollState() {
        if ((listView != null) && TextUtils.isEmpty(query)) {
            searchListState = null;
            listState = listView.onSaveInstanceState();
            savedIndex = listView.getFirstVisiblePosition();
            View child = listView.getChildAt(0);
            savedTop = child != null ? child.getTop() : 0;
        }
    }

    /**
     * The search counterpart of saveScrollState; it captures state only when a query is set.
     */
    private void saveSearchScrollState() {
        if ((listView != null) && !TextUtils.isEmpty(query)) {
            searchListState = listView.onSaveInstanceState();
            searchSavedIndex = listView.getFirstVisiblePosition();
            View child = listView.getChildAt(0);
            searchSavedTop = child != null ? child.getTop() : 0;
        }
    }

    /**
     * With a query set, it restores the saved search position, or jumps to the top if none was
     * saved. Without a query, it restores only when listState marks a saved position.
     */
    private void restoreScrollState() {
        if ((listView != null) && (adapter != null)) {
            if (!TextUtils.isEmpty(query)) {
                if (searchListState != null) {
                    listView.setSelectionFromTop(searchSavedIndex, searchSavedTop);
                } else {
                    listView.setSelectionFromTop(0, 0);
                }
            } else if (listState != null) {
                listView.setSelectionFromTop(savedIndex, savedTop);
                listState = null;
            }
        }
    }

    /**
     * Runs after every load so that each group's children are visible without a tap.
     */
    private void expandAllGroups() {
        if ((adapter != null) && (listView != null)) {
            for (int index = 0; index < adapter.getGroupCount(); index++) {
                listView.expandGroup(index);
            }
        }
    }

    /**
     * Notifies the host activity, clears the checked rows, and asks the next loaded list to
     * restore its scroll position.
     */
    final void clearSelection() {
        listener.onRefresh();

        listView.clearChoices();
        needsScrollReset = true;
    }

    final void refreshWithoutLoading() {
        showLoading = false;
        loadRecordings();
    }

    public void clearList() {
        emptyView.setVisibility(View.GONE);
        if (adapter != null) {
            // Uses an empty list rather than null, so the adapter keeps a valid, empty group set.
            adapter.replaceGroups(new ArrayList());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(Layouts.call_log_calls_fragment, container, false);
    }

    @Override
    public void onProgress(int groupPosition, int childPosition) {

    }

    /**
     * The host must implement RefreshCallback; any other host makes attachment fail with a
     * ClassCastException that names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = ((RefreshCallback) activity);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnRecordingsInteractionListener");
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(Menus.call_log_calls_menu, menu);
        MenuItem searchMenuItem = menu.findItem(ResourceIds.menu_search);
        // A query that came from a search intent hides the search item, which matches the
        // activity's refusal of nested searches.
        if (this.queryActive) {
            searchMenuItem.setVisible(false);
        }
        if (VersionUtils.hasActionBar()) {
            SearchManager searchManager = (SearchManager) getActivity().getSystemService("search");
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            searchView.setQueryHint("");
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            // The query listener receives this fragment; suppressQueryChange and ignoreNextScroll
            // are the fields it can read.
            searchView.setOnQueryTextListener(new CallLogQueryListener(this));
            if (VersionUtils.hasCollapsibleActionViews()) {
                searchMenuItem.setOnActionExpandListener(new CallLogSearchCollapseListener(this));
            }
            // A query held from the intent or from saved state is written back into the search
            // view. The false argument only fills the box and does not submit it, and
            // suppressQueryChange is true around the call.
            if (this.query != null) {
                String query = this.query;
                this.suppressQueryChange = true;
                if (VersionUtils.hasCollapsibleActionViews()) {
                    searchMenuItem.expandActionView();
                }
                ignoreNextScroll = false;
                searchView.setQuery(query, false);
                suppressQueryChange = false;
            }
        }
    }

    /**
     * Null or empty input only clears queryActive; any earlier query stays in place.
     */
    public void setSearchQuery(String str) {
        if (TextUtils.isEmpty(str)) {
            queryActive = false;
            return;
        }
        this.query = str;
        queryActive = true;
    }

    @Override
    public void onListReady(ArrayList arrayList) {
        loadingLayout.setVisibility(View.GONE);

        // The adapter is created on the first result. replaceGroups then runs on every result,
        // including the first.
        if (adapter == null) {
            adapter = new CallExpandableAdapter(this, arrayList);
            listView.setAdapter(adapter);
        }

        adapter.replaceGroups(arrayList);
        expandAllGroups();

        // restoreScrollState can run up to three times in one pass. For example, after a rotation
        // with no query, restoreScroll and listState are set: the first call applies savedIndex
        // and savedTop and nulls listState, so the final call changes nothing. A pending
        // ignoreNextScroll still wins and moves the list to the top.
        if (needsScrollReset) {
            restoreScrollState();
            needsScrollReset = false;
        }
        if (restoreScroll) {
            restoreScrollState();
            restoreScroll = false;
        }
        if (ignoreNextScroll) {
            ignoreNextScroll = false;
            listView.setSelectionFromTop(0, 0);
        } else {
            restoreScrollState();
        }
        if (selectedItem == 0) {
        }

        if (arrayList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without an action bar, there is no SearchView, so the menu item falls back to the
        // activity's search dialog.
        if ((item.getItemId() == ResourceIds.menu_search) && !VersionUtils.hasActionBar()) {
            getActivity().onSearchRequested();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The keys match the ones onSaveInstanceState writes. The search positions are read only
        // when a non-empty query was saved.
        if (savedInstanceState != null) {
            restoreScroll = true;
            savedTop = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SCROLL_TOP");
            savedIndex = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SCROLL_INDEX");
            listState = savedInstanceState.getParcelable("com.IxneNix.JitCallRecorder.LIST_STATE");
            query = savedInstanceState.getString("query");

            if (!TextUtils.isEmpty(query)) {
                searchSavedTop = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SEARCH_SCROLL_TOP");
                searchSavedIndex = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SEARCH_SCROLL_INDEX");
                searchListState = savedInstanceState.getParcelable("com.IxneNix.JitCallRecorder.SEARCH_LIST_STATE");
            }

            selectedItem = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.SELECTED_ITEM", 0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are looked up in the activity's hierarchy, so this has to wait until the
        // activity and the inflated fragment layout exist.
        loadingLayout = ((LinearLayout) getActivity().findViewById(ResourceIds.loadingLayout));
        emptyView = ((TextView) getActivity().findViewById(android.R.id.empty));
        AppUtils.setNotoSansFont(getActivity(), emptyView);
        listView = ((ExpandableListView) getActivity().findViewById(ResourceIds.list));
        listView.setSelector(android.R.color.transparent);
        listView.setOnGroupClickListener(new CallLogGroupClickListener(this));

        // The loader must exist before onResume calls reloadRecordings.
        initLoader();
        listView.setOnChildClickListener(new CallLogChildClickListener(this));
        listView.setOnItemLongClickListener(new CallLogLongClickListener(this));
        listView.setOnScrollListener(new CallLogScrollListener(this));
        if (selectedItem == 0) {
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getActivity().getActionBar() != null) {
            outState.putInt("selected_navigation_item", getActivity().getActionBar().getSelectedNavigationIndex());
        }
        // The values written here are the ones captured in onPause, not values read from the list
        // at this moment.
        outState.putInt("com.IxneNix.JitCallRecorder.SCROLL_TOP", this.savedTop);
        outState.putInt("com.IxneNix.JitCallRecorder.SCROLL_INDEX", this.savedIndex);
        outState.putParcelable("com.IxneNix.JitCallRecorder.LIST_STATE", this.listState);
        outState.putInt("com.IxneNix.JitCallRecorder.SEARCH_SCROLL_TOP", this.searchSavedTop);
        outState.putInt("com.IxneNix.JitCallRecorder.SEARCH_SCROLL_INDEX", this.searchSavedIndex);
        outState.putParcelable("com.IxneNix.JitCallRecorder.SEARCH_LIST_STATE", this.searchListState);
        // The query and the checked position are saved only during a search;
        // getCheckedItemPosition gives -1 when no row is checked.
        if (!TextUtils.isEmpty(this.query)) {
            outState.putString("query", this.query);
            outState.putInt("com.IxneNix.JitCallRecorder.SELECTED_ITEM", listView.getCheckedItemPosition());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list, so changes made on other screens appear when the user
        // returns.
        reloadRecordings();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adapter != null) {
            // photoLoader is a static member of the adapter class, and it is switched off only
            // once an adapter has been created.
            CallExpandableAdapter.photoLoader.setActive(false);
        }
        // Both save methods are called, but only one of them stores anything, depending on whether
        // a query is set.
        saveScrollState();
        saveSearchScrollState();
    }
}
