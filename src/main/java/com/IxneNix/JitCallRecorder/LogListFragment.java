/*
 * Shows LoggerDb log entries in a list, one LogArea category at a time, chosen from a dropdown in
 * the action bar. onCreate builds the adapter for AllLoggers and sets up the dropdown, and
 * onActivityCreated attaches the adapter to the list. Each dropdown pick goes through
 * setLoggerCategory, which reloads the adapter's items and reapplies the error filter when it is
 * on. The fields adapter, loggerCategory and filterErrors are the shared state that the menu
 * actions for clear, email, import and error filter read and change. Tapping an entry passes its
 * time, tag, severity and text to the host activity's LogRecordListener.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogEntry;
import com.IxneNix.JitCallRecorder.Common.logging.Severity;
import com.IxneNix.JitCallRecorder.Common.logging.LoggerDb;

import java.util.ArrayList;

/**
 * A fragment representing a list of log entries.
 * Pressing on a list item passes the full entry to the hosting activity.
 * Activities containing this fragment MUST implement the
 * {@link LogRecordListener} interface.
 */
public class LogListFragment extends android.support.v4.app.ListFragment implements ActionBar.OnNavigationListener, AdapterView.OnItemClickListener {

    /**
     * Created once by createAdapter. Later category changes and the error filter replace its items
     * through setItems instead of building a new adapter.
     */
    ItemListAdapter adapter;
    private LogRecordListener listener;
    private int navigationIndex = 0;
    /**
     * Assigned in onCreateOptionsMenu. toggleErrorFilter changes its title and icon, so it relies
     * on the menu having been created first.
     */
    private MenuItem toggleErrorsItem;
    /**
     * True while the list shows only HandledError, Error and Fatal entries.
     */
    private boolean filterErrors;
    /**
     * The category currently loaded. It is read again when the filter is removed, and when the
     * email has no adapter to take entries from.
     */
    private LogArea loggerCategory = LogArea.AllLoggers;

    /**
     * Flips between every entry of the current category and only HandledError, Error and Fatal
     * entries. Filtering works on the adapter's current items, so removing the filter has to
     * reload from LoggerDb, because hidden entries are no longer held by the adapter.
     */
    private void toggleErrorFilter() {
        filterErrors = !filterErrors;
        if (!filterErrors) {
            toggleErrorsItem.setTitle("Filter errors");
            toggleErrorsItem.setIcon(getResources().getDrawable(R.drawable.ic_alert));
            // filterErrors is already false here, so setLoggerCategory only reloads the category
            // and does not filter again.
            setLoggerCategory(loggerCategory);
        } else {
            toggleErrorsItem.setTitle("Remove filter");
            toggleErrorsItem.setIcon(getResources().getDrawable(R.drawable.ic_comment_multipe_outline));
            ArrayList<LogEntry> orig = (ArrayList<LogEntry>) adapter.getItems();
            ArrayList<LogEntry> errors = new ArrayList<LogEntry>();
            for (LogEntry e : orig) {
                // Keeps only the three error severities and drops every other severity. A list of
                // five entries with two Error entries shrinks to those two.
                if (e.getSeverity() == Severity.HandledError || e.getSeverity() == Severity.Error || e.getSeverity() == Severity.Fatal)
                    errors.add(e);
            }
            adapter.setItems(errors);
        }
    }

    public LogListFragment() {
    }

    /**
     * Loads the category's logs and wraps them in a new LogListAdapter. It does not attach the
     * adapter; onActivityCreated and onNavigationItemSelected do that through setListAdapter.
     */
    private void createAdapter(final LogArea category) {
        loggerCategory = category;
        ArrayList<LogEntry> data = LoggerDb.getInstance().getLogs(loggerCategory);
        adapter = new LogListAdapter(this, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.log_list_fragment, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Activities containing this fragment must implement its callbacks
        try {
            listener = (LogRecordListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnLoggerInteractionListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.logger_list_menu, menu);
        // Kept so that toggleErrorFilter can update this item's title and icon.
        toggleErrorsItem = menu.findItem(R.id.menu_toggle_errors);
    }

    /**
     * Reloads the list for a category. The first call builds the adapter; later calls reuse it and
     * replace its items with LoggerDb's logs for that category.
     */
    public void setLoggerCategory(final LogArea category) {
        loggerCategory = category;
        if (adapter == null) {
            createAdapter(loggerCategory);
        } else {
            ArrayList<LogEntry> data = LoggerDb.getInstance().getLogs(loggerCategory);
            adapter.setItems(data);
            if (filterErrors) {
                // toggleErrorFilter flips the flag. Clearing it first makes the call set it back
                // to true and filter the freshly loaded items, without reloading them again.
                filterErrors = false;
                toggleErrorFilter();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.menu_delete) {
            // Clears the stored logs and the shown list together, so the screen matches the
            // database.
            LoggerDb.getInstance().clearLogs();
            adapter.clear();
            handled = true;
        } else if (item.getItemId() == R.id.menu_email) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");

            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            String appTag = BaseApplication.getAppTag();
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appTag + " - unhandled exception");
            // The email body holds what the list currently shows, error filter included. With no
            // adapter yet, it holds the category's logs from LoggerDb.
            ArrayList<LogEntry> list;
            if (adapter != null) {
                list = adapter.getItems();
            } else {
                list = LoggerDb.getInstance().getLogs(loggerCategory);
            }
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, LoggerDb.getInstance().formatLogs(list));
            try {
                // If no app can handle ACTION_SEND for message/rfc822, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                startActivity(emailIntent);
            } catch (ActivityNotFoundException e) {
                Toast toast = Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT);
                toast.show();
            }
            handled = true;
        } else if (item.getItemId() == R.id.menu_import) {
            // Opens ExportImportBrowserActivity as a file picker rooted at external storage. It is
            // started from the host activity, so the result with request code 16 arrives in that
            // activity's onActivityResult, not in this fragment.
            String currentFolder = Environment.getExternalStorageDirectory().getAbsolutePath();
            Intent i = new Intent(getActivity(), ExportImportBrowserActivity.class);
            i.putExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH", currentFolder);
            i.putExtra("com.IxneNix.JitCallRecorder.EXTRA_TITLE", getResources().getString(R.string.select_import_file));
            i.putExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_FILE_DIALOG", true);
            getActivity().startActivityForResult(i, 16);
            handled = true;
        } else if (item.getItemId() == R.id.menu_toggle_errors) {
            toggleErrorFilter();
            handled = true;
        } else
            handled = super.onOptionsItemSelected(item);
        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never called and none of the menu items
        // appear.
        setHasOptionsMenu(true);
        // The adapter exists before the view does; onActivityCreated attaches it to the list.
        createAdapter(LogArea.AllLoggers);

        final ActionBar actionBar = getActivity().getActionBar();

        // Set up the action bar to show a dropdown list.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

        // Set up the dropdown list navigation in the action bar.
        String[] values = new String[]{"AllLoggers", "Licensing", "DAL", "CallRecording", "UI", "Backup", "Schedule", "UnSet"};

        ArrayAdapter<String> dropdownAdapter = new ArrayAdapter<String>(
                actionBar.getThemedContext(),
                android.R.layout.simple_spinner_item,
                android.R.id.text1,
                values);

        dropdownAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        actionBar.setListNavigationCallbacks(dropdownAdapter, this);
        // Restores the dropdown position saved under the same key in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey("selected_navigation_item"))
            getActivity().getActionBar().setSelectedNavigationItem(savedInstanceState.getInt("selected_navigation_item"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attached here because the list view exists only once onCreateView has run.
        setListAdapter(adapter);
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the dropdown position, which onCreate reads back under the same key.
        outState.putInt("selected_navigation_item", getActivity().getActionBar().getSelectedNavigationIndex());
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes the adapter's current items, so with the error filter on it refers to
        // an entry in the filtered list.
        LogEntry obj = (LogEntry) adapter.getItem(position);
        // The text passed on is "Logger: ", then the log type, a CRLF line break, and then the
        // entry's message.
        listener.onLogRecord(obj.getTime(), obj.getTag(), obj.getSeverity(), "Logger: " + obj.getLogType().toString() + "\r\n" + obj.getMessage());
    }

    @Override
    public boolean onNavigationItemSelected(int i, long l) {
        // Maps the dropdown index to a LogArea in the same order as the values array. Any index
        // outside 0 to 7 falls back to AllLoggers.
        switch (i) {
            case 0:
                setLoggerCategory(LogArea.AllLoggers);
                break;
            case 1:
                setLoggerCategory(LogArea.Licensing);
                break;
            case 2:
                setLoggerCategory(LogArea.DAL);
                break;
            case 3:
                setLoggerCategory(LogArea.CallRecording);
                break;
            case 4:
                setLoggerCategory(LogArea.UI);
                break;
            case 5:
                setLoggerCategory(LogArea.Backup);
                break;
            case 6:
                setLoggerCategory(LogArea.Schedule);
                break;
            case 7:
                setLoggerCategory(LogArea.UnSet);
                break;
            default:
                setLoggerCategory(LogArea.AllLoggers);
                break;
        }
        // Sets the adapter on the list again after setLoggerCategory has reloaded or created it.
        setListAdapter(adapter);
        return true;
    }
}
