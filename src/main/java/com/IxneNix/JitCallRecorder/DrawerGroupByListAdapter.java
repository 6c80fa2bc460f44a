/*
 * List adapter that shows each element of the given list in a DrawerListItemView row. It reuses a
 * recycled row when the list view passes one in.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.IxneNix.JitCallRecorder.model.GroupByItem;
import com.IxneNix.JitCallRecorder.view.DrawerListItemView;

import java.util.ArrayList;

public class DrawerGroupByListAdapter extends ArrayAdapter {

    private final Activity activity;
    private ArrayList items;

    public DrawerGroupByListAdapter(Activity activity, ArrayList items) {
        super(activity, Layouts.recording_list_item, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        View _view = view;
        // A new row is built only when nothing is recycled. Recycled views are cast to
        // DrawerListItemView, so every row this adapter returns must be one.
        if (_view == null) {
            _view = new DrawerListItemView(activity);
        }
        // The backing list is read directly, and each element must be a GroupByItem or the cast
        // throws ClassCastException.
        Object item = items.get(position);
        ((DrawerListItemView)_view).setValue((GroupByItem)item);
        return _view;
    }
}
