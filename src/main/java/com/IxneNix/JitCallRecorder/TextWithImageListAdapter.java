/*
 * Adapter that shows each ResourceItem as a TextWithImageRowView, filled with the item's string id
 * and drawable id.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.IxneNix.JitCallRecorder.view.TextWithImageRowView;

import java.util.ArrayList;

public class TextWithImageListAdapter extends ArrayAdapter 
{
    private final Context context;
    private ArrayList items;
    
    public TextWithImageListAdapter(Context context, ArrayList items) {
        // The layout id given to the superclass is never inflated, because getView builds
        // TextWithImageRowView rows itself.
        super(context, Layouts.recording_list_item, items);
        this.context = context;
        this.items = items;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A new row is built only when no recycled view is given; setContent rebinds either kind.
        if(rowView == null) {
            rowView = (View) new TextWithImageRowView(context);
        }
        // Items must be ResourceItem; a null element, which ResourceItem.fromJson can return,
        // throws here.
        ResourceItem item = (ResourceItem) items.get(position);
        ((TextWithImageRowView) rowView).setContent(item.getStringId(), item.getDrawableId());
        return rowView;
    }
}
