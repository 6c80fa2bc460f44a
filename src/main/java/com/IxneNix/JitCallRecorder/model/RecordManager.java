/*
 * Keeps the app-wide grouped recording list and tells registered listeners when it changes. Each
 * setter for grouping, filter, category or search text stores the new value, rebuilds the shared
 * groups list in place from CallGroup.groupRecords, and then notifies listeners with a matching
 * ChangeType. The first getGroups call builds the list without notifying anyone. indexRecords and
 * getRecordIds fill the id lookup that getRecordById reads, so lookups see only records indexed
 * since the last such call.
 */
package com.IxneNix.JitCallRecorder.model;

import android.app.Activity;

import com.IxneNix.JitCallRecorder.Common.ListCallback;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class RecordManager
{
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static RecordManager instance = null;
    private FilterType filter = FilterType.AllCalls;
    private Grouping grouping;
    private String searchText;
    private Hashtable listeners;
    private ArrayList groups;
    private Hashtable recordsById;
    private Category categoryFilter;
    private boolean loaded;



    private RecordManager() {
        grouping = Grouping.Date;
        searchText = "";
        categoryFilter = null;
        listeners = new Hashtable();
        groups = new ArrayList();
        recordsById = new Hashtable();
        loaded = false;
    }

    public static RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }


    private void reloadGroups(ChangeType changeType) {
        rebuildGroups(changeType);
    }

    /**
     * Clears and refills the same list object, so references obtained from getGroups see the new
     * contents; every listed recording gets this manager as its listener.
     */
    private synchronized void rebuildGroups(ChangeType changeType) {
        groups.clear();
        groups.addAll(CallGroup.groupRecords(grouping, filter, searchText, categoryFilter));
        for(Iterator i = groups.iterator(); i.hasNext(); ) {
            CallGroup g = (CallGroup)i.next();
            for(Iterator j = g.getRecords().iterator(); j.hasNext(); ) {
                Recording r = (Recording)j.next();
                r.setListener(this);
            }
        }
        notifyListeners(changeType);
    }

    private void notifyListeners(ChangeType changeType) {
        if (listeners == null) return;
        // None is used for the silent first build in getGroups.
        if (changeType == ChangeType.None) return;


        for(Iterator l = listeners.values().iterator(); l.hasNext(); ) {
            ChangeListener listener = (ChangeListener)l.next();
            listener.onChange(changeType);
        }
    }


    public Recording getRecordById(Long id) {
        return (Recording)recordsById.get(id);
    }

    public void loadInBackground(Activity activityContext, ListCallback callback) {
        if (callback != null && activityContext != null) {
            Thread loadingThread = new Thread(new LoadRunnable(this, activityContext, callback));
            loadingThread.start();
        }

    }


    public void addListener(ChangeListener changeListener) {
        // Listeners are keyed by tag, so a second listener with the same tag replaces the first.
        listeners.put(changeListener.getListenerTag(), changeListener);
    }

    public void setGrouping(Grouping grouping) {
        this.grouping = grouping;
        rebuildGroups(ChangeType.ListGrouping);
    }

    public void setFilter(FilterType filter) {
        // Rebuilds only on a real change, while the other setters always rebuild.
        if (this.filter != filter) {
            this.filter = filter;
            rebuildGroups(ChangeType.ListFilter);
        }
    }

    public void onChange(ChangeType changeType) {
        reloadGroups(changeType);
    }

    public void setCategoryFilter(Category category) {
        categoryFilter = category;
        rebuildGroups(ChangeType.CategoryChanged);
    }

    public void setSearchText(String query) {
        searchText = query;
        // Search changes are reported as ListFilter, not SearchFilter.
        rebuildGroups(ChangeType.ListFilter);
    }


    /**
     * Returns the position in the flattened list across all groups. With groups of 2 and 3
     * records, the second record of the second group gives 3, and a record that is not found gives
     * -1.
     */
    public synchronized Integer indexOfRecord(Long recordId) {
        int index = 0;
        CallGroup group;
        for(Iterator i = groups.iterator(); i.hasNext(); ) {
            group = (CallGroup)i.next();
            for(Iterator i2 = group.getRecords().iterator(); i2.hasNext();) {
                Recording recording = (Recording)i2.next();
                if (recording.getId() == recordId) {
                    return index;
                }
                index++;
            }
        }

        return -1;
    }

    public synchronized void indexRecords() {
        // Clearing loaded makes the getGroups call below rebuild the list before it is indexed.
        loaded = false;
        recordsById.clear();
        for(Iterator i = getGroups().iterator(); i.hasNext();) {
            CallGroup g = (CallGroup)i.next();
            for(Iterator i2 = g.getRecords().iterator(); i2.hasNext();) {
                Recording r = (Recording)i2.next();
                recordsById.put(r.getId(), r);
            }
        }
    }

    public void removeListener(ChangeListener changeListener) {
        if (listeners.containsKey(changeListener.getListenerTag())) {
            listeners.remove(changeListener.getListenerTag());
        }
    }

    public synchronized ArrayList getGroups() {
        // Only the first call, or the first call after indexRecords, rebuilds; later calls return
        // the current list.
        if (!loaded) {
            reloadGroups(ChangeType.None);
            loaded = true;
        }
        return groups;
    }

    public synchronized ArrayList getRecordIds() {
        // Rebuilds the id lookup while it collects ids in display order, so getRecordById
        // afterwards matches this list.
        recordsById.clear();
        ArrayList ids = new ArrayList();
        for(Iterator i = groups.iterator(); i.hasNext(); ) {
            CallGroup g = (CallGroup)i.next();
            for(Iterator i2 = g.getRecords().iterator(); i2.hasNext();) {
                Recording r = (Recording)i2.next();
                ids.add(r.getId());
                recordsById.put(r.getId(), r);
            }
        }
        return ids;
    }

    public synchronized int countRecords() {
        int items = 0;
        if(groups != null) {
            for(Iterator i = groups.iterator(); i.hasNext();) {
                CallGroup g = (CallGroup)i.next();
                // A null group or a null record list counts as zero.
                items += g == null ? 0 : g.getRecords() == null ? 0 : g.getRecords().size();
            }

        }
        return items;
    }

    public Grouping getGrouping() {
        return grouping;
    }

    public Category getCategoryFilter() {
        return categoryFilter;
    }


    public void refresh() {
        onChange(ChangeType.Refresh);
    }

}
