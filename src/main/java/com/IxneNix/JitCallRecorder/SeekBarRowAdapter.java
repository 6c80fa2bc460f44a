/*
 * Adapter that shows each Integer in the list as a SeekBarRowView. Each row is bound to its
 * position, the shared minimum and maximum, and its own value.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.IxneNix.JitCallRecorder.view.SeekBarRowView;

import java.util.ArrayList;

public class SeekBarRowAdapter extends ArrayAdapter
{
	private final Context context;
	private ArrayList items;
	private int minValue;
	private int maxValue;

	public SeekBarRowAdapter(Context context, ArrayList items, int minValue, int maxValue)
	{
        super(context, Layouts.seekbar_row_view, items);
		
		this.context = context;
		this.items = items;
		
		this.minValue = minValue;
		this.maxValue = maxValue;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View rowView = convertView;
		// A row view is created only when no recycled view is supplied; otherwise bind refreshes
		// the recycled one.
		if(rowView == null)
		{
			rowView = (View) new SeekBarRowView(context);
		}
		
		// Items must be Integer; a null element throws when unboxed.
		int value = (Integer) items.get(position);
	
		((SeekBarRowView) rowView).bind(position, minValue, maxValue, value);
        return rowView;
	}
}
