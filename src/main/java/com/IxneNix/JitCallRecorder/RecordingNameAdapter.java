/*
 * List adapter for the detail fragment that shows each string of the names list in a
 * SingleItemRowView, reusing recycled rows.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.IxneNix.JitCallRecorder.view.SingleItemRowView;

import java.util.ArrayList;
import java.util.List;

class RecordingNameAdapter extends TypefaceArrayAdapter
{
    final RecordingDetailFragment2 presenter;
    final ArrayList items;

    RecordingNameAdapter(RecordingDetailFragment2 recordingDetailFragment, Activity activity, int resource, List list, ArrayList names)
    {
        // The superclass gets list, which sets the row count, but rows read from names, so names
        // needs at least as many entries or getView goes out of range.
        super(activity, resource, list);
        presenter = recordingDetailFragment;
        items = names;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SingleItemRowView rowView;
        // A new row is built on the fragment's activity, so the fragment must be attached when
        // rows are created.
        if (convertView == null)
            rowView = new SingleItemRowView(presenter.getActivity());
        else
            rowView = (SingleItemRowView)convertView;
        rowView.setValue((String)items.get(position));
        return rowView;
    }
}
