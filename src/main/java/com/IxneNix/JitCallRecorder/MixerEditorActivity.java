/*
 * Shows the mixer controls in a list and lets the user filter, search, reset or import them.
 * onCreate builds five action-bar filter entries, restores the saved query and scroll position,
 * and calls reload, which fills the list on a background MixerItemLoader. The menu starts other
 * screens: request 18 goes to MultiSelectionActivity to pick controls to revert, and request 17
 * goes to a file browser for import. onActivityResult also handles request 15, which sets int
 * values on an entry of overrides. Scroll position is saved on pause and put back on resume and
 * after each load, and onStop detaches the activity from the shared MixerControls listener.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ActionBar;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.CustomFontSpan;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.service.audio.DeviceListener;
import com.IxneNix.JitCallRecorder.service.audio.MixerControl;
import com.IxneNix.JitCallRecorder.service.audio.MixerControls;
import com.IxneNix.JitCallRecorder.view.NavItem;
import com.IxneNix.JitCallRecorder.view.OptionItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

public class MixerEditorActivity extends ListActivity
{

    private NavigationSpinnerAdapter navigationAdapter;
    private ListView listView;
    /**
     * True from the moment reload starts a loader until onItemsLoaded runs.
     */
    boolean loading;
    /**
     * Raw list of MixerControl; the reset menu action walks it and casts each element, so it must
     * be set before that item can be chosen.
     */
    ArrayList controls;
    MixerListAdapter adapter;

    int position = 0;
    MenuItem resetMenuItem;
    /**
     * Maps a list index, autoboxed to Integer, to the MixerControl whose int values a request 15
     * result may replace.
     */
    Hashtable overrides = new Hashtable();

    MixerFilterMode filterMode = MixerFilterMode.All;
    Parcelable listState = null;
    /**
     * First visible list position and that row's pixel offset, recorded by saveListState and
     * written to the bundle.
     */
    private int scrollIndex;
    private int scrollTop;
    String query;
    boolean filterChanged;
    /**
     * Holds only the most recent loader; each reload replaces the reference.
     */
    MixerItemLoader loadTask;

    int selectedItem = 0;

    private boolean hideSearch = false;

    /**
     * Runs a new MixerItemLoader on every call, so the list is refilled asynchronously rather than
     * before this returns.
     */
    final void reload()
    {
        // The flag is raised before execute so it is already set when the task begins.
        loading = true;
        (loadTask = new MixerItemLoader(this)).execute();
    }

    /**
     * Called by MixerItemLoader once the new adapter is set: puts back the saved scroll position.
     */
    final void onItemsLoaded()
    {
        restoreListState();
        loading = false;
    }

    /**
     * Keeps both the ListView's own state and an explicit position; for example, with item 12 at
     * the top scrolled 30 px up, scrollIndex is 12 and scrollTop is -30. An empty list has no
     * child 0, so the offset falls back to 0.
     */
    private void saveListState()
    {
        listState = getListView().onSaveInstanceState();
        scrollIndex = getListView().getFirstVisiblePosition();
        View v = getListView().getChildAt(0);
        scrollTop = (v == null) ? 0 : v.getTop();
    }

    /**
     * setSelectionFromTop runs after onRestoreInstanceState, so the saved index and offset decide
     * the final position. listState is never cleared here, so every resume and every finished load
     * reapplies the same position.
     */
    final void restoreListState()
    {
        if (listState != null)
        {
            getListView().onRestoreInstanceState(listState);
            getListView().setSelectionFromTop(scrollIndex, scrollTop);
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data)
    {
        // Result of the reset picker: the ids of the chosen OptionItems go into a set, and every
        // sorted control whose id is in that set is reverted. An empty selection reverts nothing
        // but still reloads.
        if (requestCode == 18 &&
                resultCode == RESULT_OK)
        {
            ArrayList json = data.getStringArrayListExtra("com.IxneNix.JitCallRecorder.MultiSelectionActivity.EXTRA_JSON_LIST");
            ArrayList items = OptionItem.listFromJson(json);
            HashSet checks = new HashSet();
            for (Object it : items)
            {
                checks.add(((OptionItem) it).getId());
            }
            for (Object it : MixerControls.getInstance().getSortedControls())
            {
                if (checks.contains(((MixerControl) it).getControlId()))
                {
                    MixerControls.getInstance().revertControl(((MixerControl) it));
                }
            }
            reload();
        }
        else if (requestCode == 15 &&
                resultCode == RESULT_OK)
        {
            // A missing index reads as -1. Because the condition short-circuits, setIntList runs
            // only for an index held in overrides, and the adapter is refreshed only when
            // setIntList returns true.
            int index = data.getIntExtra("com.IxneNix.JitCallRecorder.EXTRA_INDEX", -1);
            if ((index != -1) && (overrides.containsKey(index)) && ((MixerControl) overrides.get(index)).
                    setIntList(data.getIntegerArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_INT_ARRAY")))
            {
                adapter.notifyDataSetChanged();
            }
        }
        else if (resultCode == RESULT_OK &&
                requestCode == 17)
        {

            // The auto-rotate setting is read before the orientation is pinned below, and is
            // handed to MixerImportTask.
            boolean locked = AppUtils.isAutoRotateOn(this);

            // Lock the current orientation while the import runs
            AppUtils.lockCurrentOrientation(this);

            // Display a progress dialog during the import
            String progressLabel = getString(AppStringIds.importing);
            SpannableString loadingMessage = new SpannableString(progressLabel);
            loadingMessage.setSpan(new CustomFontSpan(this, "NotoSans-Regular.ttf"), 0, loadingMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The spinner dialog cannot be cancelled by the user, and it is passed to
            // MixerImportTask along with the intent data and the auto-rotate flag.
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setCancelable(false);
            pd.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            pd.setMessage(loadingMessage);
            pd.show();

            MixerImportTask task = new MixerImportTask(this, data, locked, pd);
            // The import starts 500 ms after the dialog is shown, through MixerThreadStarter.
            new Handler().postDelayed(new MixerThreadStarter(this, task), 500);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        AppUtils.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(Layouts.mixer_editor_activity);

        // setLayoutDirection exists only from API 17, so older versions keep the default
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        BaseApplication.initContext(this);
        AppUtils.doNothing(this);
        // Show the Up button in the action bar.
        if (VersionUtils.isHoneycombOrLater())
            getActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("");
        ActionBar actions = getActionBar();
        actions.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

        // The order of these five entries (all, bools, enums, ints, modified) fixes the positions
        // that MixerNavigationListener receives.
        ArrayList navItems = new ArrayList();

        navItems.add(new NavItem(getString(AppStringIds.all), DrawableIds.ic_transparent));
        navItems.add(new NavItem(getString(AppStringIds.mixer_filter_show_bools), DrawableIds.ic_transparent));
        navItems.add(new NavItem(getString(AppStringIds.mixer_filter_show_enums), DrawableIds.ic_transparent));
        navItems.add(new NavItem(getString(AppStringIds.mixer_filter_show_ints), DrawableIds.ic_transparent));
        navItems.add(new NavItem(getString(AppStringIds.modified), DrawableIds.ic_transparent));

        navigationAdapter = new NavigationSpinnerAdapter(this.getApplicationContext(), navItems);
        actions.setListNavigationCallbacks(navigationAdapter, new MixerNavigationListener(this));
        // A query and selected item are present only if the query was non-empty when saved; the
        // scroll values default to 0 when absent.
        if (savedInstanceState != null)
        {
            query = savedInstanceState.getString("query");
            selectedItem = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.MixerEditorActivity.SELECTED_ITEM", 0);
            scrollTop = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.MixerEditorActivity.SCROLL_TOP");
            scrollIndex = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.MixerEditorActivity.SCROLL_INDEX");
            listState = savedInstanceState.getParcelable("com.IxneNix.JitCallRecorder.MixerEditorActivity.LIST_STATE");
        }

        // Get the list view and set single choice items
        listView = getListView();
        // Single choice mode is what makes getCheckedItemPosition meaningful when the state is
        // saved.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new MixerItemClickListener(this));

        // Load the controls
        reload();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(Menus.mixer_editor_menu, menu);
        MenuItem menuItem = menu.findItem(ResourceIds.menu_search);
        resetMenuItem = menu.findItem(ResourceIds.menu_reset_mixer);

        // Hides both the search item and the reset item together.
        if (hideSearch)
        {
            menuItem.setVisible(false);
            resetMenuItem.setVisible(false);
        }

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new MixerQueryTextListener(this));

        menuItem.setOnActionExpandListener(new MixerSearchCollapseListener(this));

        // A restored query reopens the search view; setQuery is called with false, so the text is
        // shown but not submitted.
        if (query != null)
        {
            // The query is copied before expandActionView so setQuery gets the value held before
            // expanding, even if a listener fired by the expansion changes the field.
            String temp = query;
            menuItem.expandActionView();
            searchView.setQuery(temp, false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        int id = item.getItemId();
        if (id == ResourceIds.menu_search)
        {
            onSearchRequested();
        }
        else if (id == ResourceIds.menu_reset_mixer)
        {
            // Only controls whose register() returns true are offered, each with its current value
            // as the secondary text.
            ArrayList options = new ArrayList();
            final ArrayList items = new ArrayList();
            for (Object it : controls)
            {
                if (((MixerControl) it).register())
                {
                    items.add(it);
                    OptionItem option = new OptionItem();

                    option.setId(((MixerControl) it).getControlId());
                    option.setPrimaryText(((MixerControl) it).getName());

                    switch (((MixerControl) it).getType())
                    {
                        case Bool:
                            option.setSecondaryText((((MixerControl) it).getBoolValue() ? "ON" : "OFF"));
                            break;
                        case Enum:
                            option.setSecondaryText(((MixerControl) it).getEnumValue());
                            break;
                        case Int:
                            // Int values are joined with commas and the trailing comma is removed:
                            // [3, 15] gives "3,15,", then "3,15". An empty list gives "" and is
                            // left as it is.
                            StringBuffer _buffer = new StringBuffer();
                            for (int j : (ArrayList<Integer>) ((MixerControl) it).getIntValues())
                            {
                                _buffer.append(String.valueOf(j));
                                _buffer.append(",");
                            }
                            String _value = _buffer.toString();
                            if (_value.length() > 0)
                            {
                                _value = _value.substring(0, _value.length() - 1);
                            }
                            option.setSecondaryText(_value);
                            break;
                    }
                    options.add(option);
                }
            }

            // LTR is forced in the picker, and request 18 sends its result back to
            // onActivityResult.
            Intent intent = new Intent(this, MultiSelectionActivity.class);
            intent.putExtra("com.IxneNix.JitCallRecorder.MultiSelectionActivity.EXTRA_FORCE_LTR", true);
            intent.putStringArrayListExtra("com.IxneNix.JitCallRecorder.MultiSelectionActivity.EXTRA_JSON_LIST", OptionItem.listToJson(options));
            this.startActivityForResult(intent, 18);
        }
        else if (item.getItemId() == ResourceIds.menu_import_controls)
        {
            // The browser opens at the external storage root in file-selection mode. This branch
            // returns true itself, while the search and reset branches fall through to the result
            // of super.
            final String defaultStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
            Intent intent = new Intent(this, ExportImportBrowserActivity.class);
            intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH", defaultStorage);

            // Dialog title
            intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_TITLE", this.getResources().getString(AppStringIds.select_import_file));
            intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_FILE_DIALOG", true);

            this.startActivityForResult(intent, 17);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        saveListState();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        restoreListState();
    }

    /**
     * The query and checked position are written only when the query is non-empty. The scroll
     * values written are whatever saveListState last recorded.
     */
    @Override
    public void onSaveInstanceState(Bundle state)
    {
        super.onSaveInstanceState(state);

        if (!TextUtils.isEmpty(query))
        {
            state.putString("query", query);
            state.putInt("com.IxneNix.JitCallRecorder.MixerEditorActivity.SELECTED_ITEM",
                         this.getListView().getCheckedItemPosition());
        }
        state.putInt("com.IxneNix.JitCallRecorder.MixerEditorActivity.SCROLL_TOP", scrollTop);
        state.putInt("com.IxneNix.JitCallRecorder.MixerEditorActivity.SCROLL_INDEX", scrollIndex);
        state.putParcelable("com.IxneNix.JitCallRecorder.MixerEditorActivity.LIST_STATE", listState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        BaseApplication.onActivityStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Clearing the listener on the shared MixerControls instance stops device callbacks from
        // reaching this activity while it is stopped.
        MixerControls.getInstance().setListener((DeviceListener) null);
        BaseApplication.onActivityStop(this);
    }
}
