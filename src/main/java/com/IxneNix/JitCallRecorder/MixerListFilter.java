/*
 * Case-insensitive substring filter over a MixerListAdapter's full control list that publishes the
 * matches as the adapter's visible rows.
 */
package com.IxneNix.JitCallRecorder;

import android.widget.Filter;

import com.IxneNix.JitCallRecorder.service.audio.MixerControl;

import java.util.ArrayList;
import java.util.List;

class MixerListFilter extends Filter {

	final MixerListAdapter adapter;
	
	MixerListFilter(MixerListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		
		// A null full list is replaced by an empty one, so the size checks below cannot fail.
		if (adapter.allItems == null) {
			synchronized (adapter.lock) {
				adapter.allItems = new ArrayList();
			}
		}
		
		// With an empty or null query the full list object itself is returned, so visibleItems and
		// allItems become the same list again.
		if ((constraint == null) || (constraint.length() == 0)) {
			synchronized (adapter.lock) {
				results.values = adapter.allItems;
				results.count = adapter.allItems.size();
			}
		}
		else {
			// Names and query are both lowercased, so the query "vol" matches a control named
			// "Speaker Volume".
			String filter = constraint.toString().toLowerCase();
			List allItemsList = adapter.allItems;
			int allItemsCount = allItemsList.size();
								
			List filteredItems = new ArrayList(allItemsCount);
	
			for (int i=0; i<allItemsCount; i++) {
				MixerControl item = (MixerControl)allItemsList.get(i);
				String itemName = item.getName();
				itemName = itemName.toLowerCase();
				if (itemName.contains(filter)) {
					filteredItems.add(item);
				}
			}
			
			results.values = filteredItems;
			results.count = filteredItems.size();
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.visibleItems = (ArrayList)results.values;
		// A non-empty result refreshes the rows; zero matches invalidate the data set instead.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}

}
