/*
 * Turns a flat list of recordings into sorted groups for display: each recording that passes the
 * filter goes into a CallGroup keyed by a string derived from the chosen Grouping, and the groups
 * are then sorted by a comparator. groupRecords reads the recording database and applies filter,
 * category and search text. groupBySearch reads the call log, applies only the search text and
 * always keys by date. A Hashtable keyed by group name gives one group per key, and each group
 * keeps its records in the order they were read.
 */
package com.IxneNix.JitCallRecorder.model;

import android.text.TextUtils;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

public class CallGroup
{
    private String name = "";
    /**
     * Owned by the group and returned live by getRecords; the grouping methods append to it
     * directly, so every group they build holds at least one record, which the comparators rely
     * on.
     */
    private ArrayList records = new ArrayList();
    private Grouping grouping;

    public CallGroup(String name) {
        setName(name);
    }

    public CallGroup() {
    }

    /**
     * Joins the party labels with ", " in list order, so parties labelled A and B give "A, B"; a
     * recording with no parties gets the fixed key NO_CONTACTS and shares one group with the
     * others like it.
     */
    private static String contactNames(Recording recording) {
        String result = "";
        if(recording.getParties().size() == 0) {
            result = "NO_CONTACTS";
        } else {
            ArrayList contacts = recording.getParties();
            for(int i = 0; i < contacts.size(); i++) {
                if(i > 0) {
                    result += ", ";
                }
                result += ((Contact)contacts.get(i)).getLabel();
            }
        }
        return result;
    }

    public static ArrayList groupRecords(Grouping grouping, FilterType filter, String searchQuery, Category category) {
        Hashtable groups = new Hashtable();
        ArrayList recordings = RecordingDatabase.getInstance().getRecordingsSorted(grouping);

        String keyvalue = null;
        for(Iterator record = recordings.iterator(); record.hasNext();) {
            Recording recording = (Recording)record.next();
            if (!matchesFilter(recording, filter, searchQuery, category)) {
                continue;
            }
            switch(grouping) {
                case Contact:
                    keyvalue = contactNames(recording);
                    break;
                case Date:
                    keyvalue = DateFormatter.getInstance(BaseApplication.getContext()).formatShortDate(recording.getStartDate());
                    break;
                case Category:
                    keyvalue = recording.getCategory().getName();
                    break;
            }
            // The first recording for a key creates its group and stamps it with the grouping;
            // later recordings with the same key join that group.
            if (!groups.containsKey(keyvalue)) {
                groups.put(keyvalue, new CallGroup(keyvalue));
                ((CallGroup)groups.get(keyvalue)).setGrouping(grouping);
            }
            ((CallGroup)groups.get(keyvalue)).getRecords().add(recording);
        }

        ArrayList result = new ArrayList(groups.values());
        // The Hashtable keeps no order, so the groups are sorted here; with Date grouping, the
        // group whose first record started latest comes first.
        Collections.sort(result, new GroupingComparator(grouping));
        return result;
    }

    /**
     * searchQuery is lower-cased without a null check, so it must be non-null. The filter checks
     * on the enabled and favourite flags and the category check reject first; after them a
     * recording passes only if the query occurs, ignoring case, in its note, contact name, or any
     * party's label or number.
     */
    private static boolean matchesFilter(Recording recording, FilterType filter, String searchQuery, Category category) {
        if(recording.isEnabled() && filter == FilterType.Outgoing) {
            return false;
        } else if(!recording.isEnabled() && filter == FilterType.Incoming) {
            return false;
        } else if(!recording.isFavorite() && filter == FilterType.Starred) {
            return false;
        } else if(category != null && category.getId() != recording.getCategory().getId()) {
            return false;
        } else if(recording.getNote().toLowerCase().contains(searchQuery.toLowerCase())) {
            return true;
        } else if(recording.getContactName().toLowerCase().contains(searchQuery.toLowerCase())) {
            return true;
        }
        for(Iterator i = recording.getParties().iterator(); i.hasNext(); ) {
            Contact c = (Contact)i.next();
            if(c.getLabel().toLowerCase().contains(searchQuery.toLowerCase()) || c.getNumber().toLowerCase().contains(searchQuery.toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike matchesFilter, a null or empty query matches everything, and a party's number is
     * checked only when it is not empty.
     */
    public static boolean matchesSearch(Recording recording, String searchQuery) {
        if(TextUtils.isEmpty(searchQuery)) {
            return true;
        } else if(recording.getNote().toLowerCase().contains(searchQuery.toLowerCase())) {
            return true;
        } else if(recording.getContactName().toLowerCase().contains(searchQuery.toLowerCase())) {
            return true;
        }
        for(Iterator i = recording.getParties().iterator(); i.hasNext(); ) {
            Contact c = (Contact)i.next();
            if(c.getLabel().toLowerCase().contains(searchQuery.toLowerCase())) {
                return true;
            } else if(!TextUtils.isEmpty(c.getNumber()) && c.getNumber().toLowerCase().contains(searchQuery.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList groupBySearch(String searchQuery) {
        Hashtable groups = new Hashtable();
        // Reads the call log rather than the recording database, and keys by short date whatever
        // grouping is selected elsewhere.
        ArrayList recordings = CallLogReader.loadCallLog();
        Grouping grouping = Grouping.Date;
        String dateStr = null;
        for(Iterator i = recordings.iterator(); i.hasNext(); ) {
            Recording recording = (Recording)i.next();
            if(matchesSearch(recording, searchQuery)) {
                dateStr = DateFormatter.getInstance(BaseApplication.getContext()).formatShortDate(recording.getStartDate());
                if(!groups.containsKey(dateStr)) {
                    groups.put(dateStr, new CallGroup(dateStr));
                    ((CallGroup)groups.get(dateStr)).setGrouping(grouping);
                }
                ((CallGroup)groups.get(dateStr)).getRecords().add(recording);
            }
        }
        ArrayList result = new ArrayList(groups.values());
        Collections.sort(result, new DateComparator());
        return result;
    }

    public String getName() {
        return name;
    }

    public void setGrouping(Grouping grouping) {
        this.grouping = grouping;
    }

    public void setName(String s) {
        name = s;
    }

    public Grouping getGrouping() {
        return grouping;
    }

    public ArrayList getRecords() {
        return records;
    }

}
