/*
 * Adapter for the fragment that draws each row as a SingleItemRowView holding the string from
 * values, not from the items list given to the superclass.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.IxneNix.JitCallRecorder.view.SingleItemRowView;

import java.util.ArrayList;
import java.util.List;

class ValueListAdapter extends TypefaceArrayAdapter
{
    final ArrayList values;
    final RecordingDetailFragment2 fragment;

    ValueListAdapter(RecordingDetailFragment2 fragment, Activity activity, int resource, List items, ArrayList values)
    {
        super(activity, resource, items);
        this.fragment = fragment;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SingleItemRowView singleItemRowView;
        if (convertView == null)
        {
            singleItemRowView = new SingleItemRowView(fragment.getActivity());
        }
        else
        {
            // Recycled views are cast back, which holds because this adapter only creates
            // SingleItemRowView rows.
            singleItemRowView = (SingleItemRowView) convertView;
        }
        // values must have an entry for every position the list asks for.
        singleItemRowView.setValue((String) values.get(position));

        return singleItemRowView;
    }
}
