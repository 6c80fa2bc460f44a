/*
 * Backs an expandable list with its own copy of a list of CallGroup objects: each group row shows
 * the group's name, and each child row shows one Recording from that group. The constructor also
 * creates a ContactPhotoWorker and stores it in the static photoLoader field, which
 * CallLogScrollListener pauses during flings. That worker calls back into loadPhoto to decode
 * contact photos from a content URI. replaceGroups swaps in new data and makes the list redraw.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.model.CallGroup;
import com.IxneNix.JitCallRecorder.model.ImageWorker;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.view.CallLogItemView;
import com.IxneNix.JitCallRecorder.view.ListGroupItemView;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class CallExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Holds raw-typed CallGroup entries; getChild, getChildrenCount and getGroupView cast them, so
     * any other element type throws ClassCastException.
     */
    private ArrayList groups = new ArrayList();
    private final Fragment fragment;
    private final Activity activity;

    private final Object lock = new Object();
    private LogWrapper resourceCache;
    private CallLogHost host;

    /**
     * Static and shared by every instance: each construction replaces it, so scroll handling
     * reaches the worker of the adapter built most recently.
     */
    public static ImageWorker photoLoader;

    public CallExpandableAdapter(Fragment fragment, ArrayList groups) {
        this.fragment = fragment;
        activity= fragment.getActivity();
        // Copied rather than kept, so later changes to the caller's list show only after
        // replaceGroups.
        this.groups.clear();
        this.groups.addAll(groups);
        resourceCache = new LogWrapper(RecordingsExpandableAdapter.class, LogArea.UI);
        // The fragment must implement CallLogHost, or this cast throws ClassCastException.
        host = (CallLogHost)fragment;
        // The theme's list item height is used for the image size, and loadPhoto receives one size
        // for both width and height.
        photoLoader = new ContactPhotoWorker(this, activity, ThemeDimens.getListPreferredItemHeight(activity));
        photoLoader.setLoadingImage(DrawableIds.ic_contact_picture);
        // The cache is registered only when the fragment is attached to an activity.
        if (fragment != null && fragment.getActivity() != null)
        {
            photoLoader.addImageCache(fragment.getActivity().getSupportFragmentManager(), 0.1f);
        }
    }
    /**
     * Returns the bitmap from ImageWorker.decodeSampledBitmap with size as both width and height.
     * Returns null when there is no activity, when the photo is not found, or when the descriptor
     * gives no file descriptor.
     */
    final Bitmap loadPhoto(String uriPath, int size) {
        if (activity == null) return null;
        AssetFileDescriptor afd = null;
        Bitmap thumb = null;

        try {
            Uri thumbUri;
            // Either a ready photo URI or a contact id to build the photo URI from.
            if (VersionUtils.isNewApiLevel()) {
                thumbUri = Uri.parse(uriPath);
            } else {
                Uri baseUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, uriPath);
                thumbUri = Uri.withAppendedPath(baseUri, ContactsContract
                        .Contacts.Photo.CONTENT_DIRECTORY);
            }
            final ContentResolver resolver = activity.getContentResolver();
            afd = resolver.openAssetFileDescriptor(thumbUri, "r");
            // openAssetFileDescriptor throws FileNotFoundException when no photo exists; the catch
            // below turns that into a null result.
            FileDescriptor fd = afd.getFileDescriptor();

            if (fd != null) {
                thumb = ImageWorker.decodeSampledBitmap(fd, size, size);
            }

        } catch (FileNotFoundException e) {
            // No-op, just return null
        } finally {
            // Closed on every path, and a failure to close is ignored, so an already decoded
            // bitmap is still returned.
            try {
                if (afd != null) {
                    afd.close();
                }
            } catch (IOException e) {
                // No-op
            }
        }
        return thumb;
    }

	/**
	 * Clears and then copies so the adapter keeps its own list, then notifies the list so it
	 * rebuilds its rows.
	 */
	public void replaceGroups(ArrayList groups) {
		this.groups.clear();
		this.groups.addAll(groups);
		this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupIndex, int childPosition) {
        return ((CallGroup)groups.get(groupIndex)).getRecords().get(childPosition);
    }

    @Override
    public long getChildId(int groupIndex, int childPosition) {
        // Ids are only positions and change when the data shifts; hasStableIds returns false to
        // match.
        return childPosition;
    }

    @Override
    public View getChildView(int groupIndex, int childPosition, boolean what, View convertView, ViewGroup parent) {
        Recording record = (Recording) getChild(groupIndex, childPosition);
        CallLogItemView view;
        // A recycled row is reused when given and is cast to CallLogItemView, the only child view
        // type this adapter creates.
        if (convertView == null)
            view = new CallLogItemView(fragment);
        else
            view = (CallLogItemView) convertView;
        view.setRecord(record);
        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        return ((CallGroup)groups.get(i)).getRecords().size();
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int groupIndex, boolean isExpanded, View convertView, ViewGroup parent) {
        ListGroupItemView view;
        if (convertView == null)
            view = new ListGroupItemView(activity);
        else
            view = (ListGroupItemView) convertView;
        view.setValue(((CallGroup)groups.get(groupIndex)).getName());
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupIndex, int childPosition) {
        // Every child row is selectable, so child click listeners fire for each of them.
        return true;
    }


}
