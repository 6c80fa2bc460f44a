/*
 * Shows a list of OptionItem rows, each with two texts and a checkbox, and records checked
 * positions in a map keyed by row position. getView binds each row from that map and attaches a
 * RowClickListener, which toggles the box, writes the map and calls the SelectionListener, as
 * setAllChecked also does.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.SparseBooleanArrayParcelable;
import com.IxneNix.JitCallRecorder.view.OptionItem;

import java.util.ArrayList;

public class MultiChoiceAdapter extends ArrayAdapter {
    private ArrayList items;
    private LayoutInflater inflater;
    SparseBooleanArrayParcelable checked;
    private Context context;

    /**
     * Cast from the Context in the constructor, so a Context that is not a SelectionListener
     * throws ClassCastException there.
     */
    final SelectionListener listener;

    public MultiChoiceAdapter(Context context, ArrayList items) {
        super(context, android.R.layout.simple_list_item_multiple_choice, items );

        this.context = context;
        inflater = LayoutInflater.from(this.context);
        checked = new SparseBooleanArrayParcelable();

        this.items = new ArrayList();
        this.items = items;
        this.listener = (SelectionListener) context;
    }

    /**
     * Returns the live map, not a copy.
     */
    public SparseBooleanArrayParcelable getChecked() {
        return checked;
    }

    public void setChecked(SparseBooleanArrayParcelable checked) {
        this.checked = checked;
    }

    /**
     * With three items, setAllChecked(true) puts true at 0, 1 and 2, redraws the rows, then calls
     * the listener once.
     */
    public void setAllChecked(boolean isChecked) {
        for (int i = 0; i < items.size(); i++) {
            checked.put(i, isChecked);
        }
        notifyDataSetChanged();
        listener.onSelectionChanged();
    }

    public  ArrayList getCheckedItems() {
        ArrayList result = new ArrayList();
        // Walks positions in order, so items A, B, C with 0 and 2 checked give [A, C].
        for (int i = 0; i < items.size(); i++) {
            if (checked.get(i)) {
                result.add(items.get(i));
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reused rows are fully rebound below, so a recycled view never keeps the previous row's
        // text, box state or listener.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(Layouts.multi_select_row_view, null);
        }

        OptionItem item = (OptionItem) items.get(position);

        TextView textView = (TextView) view.findViewById(ResourceIds.itemPrimary);
        textView.setText(item.getPrimaryText());

        textView = (TextView) view.findViewById(ResourceIds.itemSecondary);
        textView.setText(item.getSecondaryText());

        LinearLayout ll = (LinearLayout) view.findViewById(ResourceIds.itemLayout);
        ll.setTag(position);

        CheckBox cbBuy = (CheckBox) view.findViewById(ResourceIds.checkbox);
        cbBuy.setTag(position);


        cbBuy.setChecked(checked.get(position));

        ll.setOnClickListener(new RowClickListener(this, cbBuy,position));

        return view;
    }
}
