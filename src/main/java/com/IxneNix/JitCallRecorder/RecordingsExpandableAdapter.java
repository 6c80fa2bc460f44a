/*
 * Backs the expandable recordings list. groups is a list of CallGroup, each holding its Recording
 * rows, and selections holds one SparseBooleanArray per group, keyed by child position and kept
 * index-aligned with groups. Code that replaces groups also rebuilds selections, and removeRecord
 * shifts or drops entries so the two stay aligned. Contact photos come from a
 * RecordingsPhotoLoader that calls back into loadPhoto. removeRecord and restoreSelections do not
 * notify the list; the other mutators do, setCategory unless told to skip.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.IxneNix.JitCallRecorder.Common.SparseBooleanArrayParcelable;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.model.CallGroup;
import com.IxneNix.JitCallRecorder.model.ImageWorker;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.view.ListGroupItemView;
import com.IxneNix.JitCallRecorder.view.RecordingListItemView;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class RecordingsExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Static, so RecordingsScrollListener can pause it without a reference to the adapter; each
     * new adapter replaces the previous loader.
     */
    public static ImageWorker imageLoader;
    private final Activity activity;
    private final Fragment fragment;
    private RecordingsFragmentHost host;
    /**
     * One SparseBooleanArrayParcelable per group, at the same index as groups; a key is a child
     * position, and a key with value true means that row is selected.
     */
    private ArrayList selections;
    private ArrayList groups = new ArrayList();
    private AppSettings settings = new AppSettings();
    private LogWrapper logger = new LogWrapper(RecordingsExpandableAdapter.class, LogArea.UI);

    /**
     * With no fragment, or one not attached to an activity, only activity and fragment are
     * assigned, both null; loadPhoto then returns null.
     */
    public RecordingsExpandableAdapter(Fragment context, ArrayList records) {
        if (context != null && context.getActivity() != null) {
            fragment = context;
            activity = context.getActivity();
            groups.clear();
            groups.addAll(records);
            rebuildSelections();

            // The cast throws ClassCastException if the fragment does not implement
            // RecordingsFragmentHost.
            host = (RecordingsFragmentHost) context;

            // The loader is sized to the theme's preferred list item height and uses the theme's
            // contact icon as its loading image.
            imageLoader = new RecordingsPhotoLoader(this, activity, ThemeDimens.getListPreferredItemHeight(activity));
            imageLoader.setLoadingImage(settings.getAppThemeColor().getContactIconRes());
            if (context != null && context.getActivity() != null) {
                imageLoader.addImageCache(context.getActivity().getSupportFragmentManager(), 0.1f);
            }
        } else {
            activity = null;
            this.fragment = null;
        }
    }

    /**
     * Turns a contact reference into a bitmap decoded with imageSize as both width and height; it
     * returns null when there is no activity or no photo.
     */
    Bitmap loadPhoto(String contactUri, int imageSize) {
        Bitmap bitmap = null;
        if (activity == null) return bitmap;

        AssetFileDescriptor afd = null;
        try {
            Uri thumbUri;
            // Where photo URIs are supported, the string already is a URI; otherwise it is
            // appended to the contacts content URI, and the photo directory is added.
            if (VersionUtils.isPhotoUriSupported()) {
                thumbUri = Uri.parse(contactUri);
            } else {
                final Uri baseUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactUri);
                thumbUri = Uri.withAppendedPath(baseUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
            }

            // A missing photo raises FileNotFoundException, which leaves bitmap null; the
            // descriptor is closed in finally either way.
            afd = activity.getContentResolver().openAssetFileDescriptor(thumbUri, "r");
            FileDescriptor fileDescriptor = afd.getFileDescriptor();
            if (fileDescriptor != null) {
                bitmap = ImageWorker.decodeSampledBitmap(fileDescriptor, imageSize, imageSize);
            }
        } catch (FileNotFoundException e) {
            // ignore
        } finally {
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                }
            }
        }

        return bitmap;
    }

    /**
     * Gives each group an empty selection set; it is called whenever groups is replaced, so the
     * two lists keep the same length.
     */
    private void rebuildSelections() {
        selections = new ArrayList();
        for (int i = 0; i < groups.size(); i++) {
            selections.add(new SparseBooleanArrayParcelable());
        }
    }

    public Recording getRecord(int groupPosition, int childPosition) {
        CallGroup group = (CallGroup) groups.get(groupPosition);
        Recording record = (Recording) group.getRecords().get(childPosition);
        return record;
    }

    /**
     * Marks every child of every group. For a group of 3 rows, keys 0, 1 and 2 become true.
     */
    public void selectAll() {
        for (int i = 0; i < groups.size(); i++) {
            CallGroup group = (CallGroup) groups.get(i);
            for (int j = 0; j < group.getRecords().size(); j++) {
                SparseBooleanArray selected = (SparseBooleanArray) selections.get(i);
                selected.put(j, true);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Saves the recording with the named category, and a failure is only logged. Bulk callers pass
     * skipDataSetChanged true and notify once at the end.
     */
    public void setCategory(int groupPosition, int childPosition, String category, boolean skipDataSetChanged) {
        try {
            Recording record = getRecord(groupPosition, childPosition);
            record.setCategoryByName(category);
            record.save();
        } catch (Exception e) {
            Log.e("RecordsExpandableArrayAdapter", String.format("Failed to set %s category", category));
        }

        if (!skipDataSetChanged)
            notifyDataSetChanged();
    }

    /**
     * Deselecting deletes the key instead of storing false, so each array's size equals the number
     * of selected rows in that group, which getSelectedCount relies on.
     */
    public void setSelected(int groupPosition, int childPosition, boolean selected) {
        if (selected) {
            SparseBooleanArray tmp = (SparseBooleanArray) selections.get(groupPosition);
            tmp.put(childPosition, selected);
        } else {
            SparseBooleanArray tmp = (SparseBooleanArray) selections.get(groupPosition);
            tmp.delete(childPosition);
        }

        notifyDataSetChanged();
    }

    /**
     * Failures inside setCategory are logged there; the outer catch covers errors from walking the
     * selections.
     */
    public void setCategoryForSelected(String category) {
        try {
            for (int i = 0; i < selections.size(); i++) {
                SparseBooleanArray groupPositions = (SparseBooleanArray) selections.get(i);
                for (int j = 0; j < groupPositions.size(); j++) {
                    if (groupPositions.valueAt(j)) {
                        // The key of a selection entry is the child position within the group
                        int key = groupPositions.keyAt(j);

                        setCategory(i, key, category, true);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("RecordsExpandableArrayAdapter", String.format("Failed to set %s category", category));
        }

        notifyDataSetChanged();
    }

    /**
     * Replaces all groups and clears every selection, since old positions would point at different
     * rows.
     */
    public void setRecords(ArrayList records) {
        this.groups.clear();
        this.groups.addAll(records);
        rebuildSelections();

        notifyDataSetChanged();
    }

    public void setStarredForSelected(boolean starred) {
        for (int i = 0; i < selections.size(); i++) {
            SparseBooleanArray groupPositions = (SparseBooleanArray) selections.get(i);
            for (int j = 0; j < groupPositions.size(); j++) {
                if (groupPositions.valueAt(j)) {
                    // The key of a selection entry is the child position within the group
                    Recording record = getRecord(i, groupPositions.keyAt(j));
                    record.setFavorite(starred);
                    record.save();
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Removes the row at the given position. It then searches every group, last to first, for
     * another row with the same id, removes at most one match per group, and drops groups left
     * empty along with their selection sets. It returns the record taken from the given position.
     */
    public Recording removeRecord(int groupPosition, int childPosition) {

        Recording record = getRecord(groupPosition, childPosition);
        CallGroup group = (CallGroup) groups.get(groupPosition);
        group.getRecords().remove(record);
        // Selection keys after the removed row move down by one, so they still point at the same
        // records.
        shiftSelections(groupPosition, childPosition);

        // Iterating groups downwards keeps lower indices valid while entries of groups and
        // selections are removed.
        for (int i = groups.size() - 1; i >= 0; i--) {
            group = (CallGroup) groups.get(i);
            if (group.getRecords().size() != 0) {
                for (int j = group.getRecords().size() - 1; j >= 0; j--) {
                    Recording found = (Recording) group.getRecords().get(j);
                    if (found.getId() == record.getId()) {
                        group.getRecords().remove(found);
                        shiftSelections(i, j);
                        if (group.getRecords().size() == 0) {
                            groups.remove(group);
                            selections.remove(i);
                        }
                        break;
                    }
                }
            } else {
                groups.remove(group);
                selections.remove(i);
            }
        }

        return record;
    }

    /**
     * Rebuilds one group's selection set without childPosition: lower keys stay and higher keys
     * drop by one. Example: keys {0, 2, 5} with childPosition 2 become {0, 4}.
     */
    private void shiftSelections(int groupPosition, int childPosition) {
        SparseBooleanArray old = (SparseBooleanArray) selections.get(groupPosition);
        SparseBooleanArrayParcelable shifted = new SparseBooleanArrayParcelable();
        for (int k = 0; k < old.size(); k++) {
            int key = old.keyAt(k);
            if (key < childPosition) {
                shifted.put(key, old.valueAt(k));
            } else if (key > childPosition) {
                shifted.put(key - 1, old.valueAt(k));
            }
        }
        selections.set(groupPosition, shifted);
    }

    public void clearSelections() {
        rebuildSelections();
        notifyDataSetChanged();
    }

    /**
     * Adopts a saved selection list only when it has one entry per current group, after first
     * deleting selected keys past the end of their group. Any other list is ignored, and the
     * current selections stay.
     */
    public void restoreSelections(ArrayList selected) {
        if (selected != null && selected.size() == selections.size()) {
            for (int i = selected.size() - 1; i >= 0; i--) {
                SparseBooleanArray groupPositions = (SparseBooleanArray) selected.get(i);
                for (int j = groupPositions.size() - 1; j >= 0; j--) {
                    if (groupPositions.valueAt(j)) {
                        Integer position = groupPositions.keyAt(j);
                        CallGroup group = (CallGroup) groups.get(i);
                        ArrayList records = group.getRecords();
                        if (position >= records.size()) {
                            groupPositions.delete(position);
                        }
                    }
                }
            }
            // The passed list itself becomes the adapter's selections, so later changes to it show
            // in the adapter.
            selections = selected;
        }
    }

    /**
     * Sums the entry counts of the per-group arrays; since deselecting deletes keys, this equals
     * the number of selected rows.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < selections.size(); i++) {
            SparseBooleanArrayParcelable groupPositions = (SparseBooleanArrayParcelable) selections.get(i);
            count += groupPositions.size();
        }
        return count;
    }

    /**
     * Flips the row's state, reading an absent key as false, and returns the new state.
     */
    public boolean toggleSelection(int groupPosition, int childPosition) {
        boolean newValue = ((SparseBooleanArrayParcelable) selections.get(groupPosition)).get(childPosition) ? false : true;
        notifyDataSetChanged();
        setSelected(groupPosition, childPosition, newValue);
        return newValue;
    }

    public ArrayList getSelections() {
        return selections;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        CallGroup group = (CallGroup) groups.get(groupPosition);
        return group.getRecords().get(childPosition);
    }

    /**
     * Ids are plain positions, matching hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        CallGroup group = (CallGroup) getGroup(groupPosition);
        Recording child = (Recording) getChild(groupPosition, childPosition);
        View view = convertView;

        if (view == null) {
            // New row views are built from the fragment; recycled views are simply rebound below.
            view = new RecordingListItemView(fragment);
        }

        boolean isSelected = ((SparseBooleanArrayParcelable) selections.get(groupPosition)).get(childPosition);
        ((RecordingListItemView) view).bind(child, group.getGrouping(), groupPosition, childPosition, isSelected);

        // Selected rows get a solid highlight color; other rows get the selector drawable.
        if (isSelected) {
            view.setBackgroundColor(activity.getResources().getColor(ColorIds.selected_background));
        } else {
            view.setBackgroundResource(DrawableIds.list_item_selector);
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((CallGroup) groups.get(groupPosition)).getRecords().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = new ListGroupItemView(activity);
        }

        ((ListGroupItemView) view).setValue(((CallGroup) groups.get(groupPosition)).getName());

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
