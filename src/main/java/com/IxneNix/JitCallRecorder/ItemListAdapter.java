/*
 * Keeps rows in its own list, copied from the caller's list, where null means empty; setItems and
 * clear change that list and then call notifyDataSetChanged, while row views come from subclasses.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter extends BaseAdapter {

    private ArrayList items = new ArrayList();

    public ItemListAdapter(List items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Returns the live list, so edits made through it skip notifyDataSetChanged.
     */
    public ArrayList getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when rows move.
        return position;
    }
}
