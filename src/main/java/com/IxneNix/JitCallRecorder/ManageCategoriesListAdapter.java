/*
 * List adapter for the category management screen that turns Category items into
 * ManageCategoryItemView rows, reusing recycled row views when they are given.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.view.ViewGroup;

import com.IxneNix.JitCallRecorder.model.Category;
import com.IxneNix.JitCallRecorder.view.ManageCategoryItemView;

import java.util.List;

class ManageCategoriesListAdapter extends ItemListAdapter {

	final ManageCategoriesActivity activity;
	
	
	ManageCategoriesListAdapter(ManageCategoriesActivity context, List<?> data) {
		super(data);
		this.activity = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	// here be deep recycling...
        View view = convertView;	
        if (view == null) {
        	// A new row is created only when the list has no view to recycle; it uses the
        	// activity's context field.
        	ManageCategoryItemView categoryView = new ManageCategoryItemView(activity.context);
        	view = categoryView;
        }

        ManageCategoryItemView categoryView = (ManageCategoryItemView)view;
        // The category comes from the activity's adapter field, not from this adapter's own data
        // list.
        Category category = (Category)activity.adapter.getItem(position);
        categoryView.setCategory(category);
        return view;		
	}
	
}
