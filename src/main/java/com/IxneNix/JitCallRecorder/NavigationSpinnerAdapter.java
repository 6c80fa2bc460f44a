/*
 * Spinner adapter over a list of NavItem objects, held by reference rather than copied. It
 * inflates the same spinner_nav_item_view layout for both the closed view and the drop-down rows.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.view.NavItem;

import java.util.ArrayList;

/**
 * Spinner adapter over NavItem entries. The closed spinner shows only the title, while the
 * drop-down shows both icon and title.
 */
public class NavigationSpinnerAdapter extends BaseAdapter {

	private ArrayList items;
	private Context context;

	// constructor
	public NavigationSpinnerAdapter(Context context, ArrayList items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The row is inflated only when no recycled view is given. Every field is set again below,
		// because a recycled row may still show another item.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(
					Layouts.spinner_nav_item_view,
					null);
		}
		RelativeLayout layout = (RelativeLayout) convertView
				.findViewById(ResourceIds.layout);

		ImageView imgIcon = (ImageView) convertView
				.findViewById(ResourceIds.imgIcon);

		TextView txtTitle = (TextView) convertView
				.findViewById(ResourceIds.headerTitle);

		// Items must be NavItem, or the casts below fail.
		AppUtils.setRobotoRegularFont(context, txtTitle);

		// Items must be NavItem, or this cast fails.
		imgIcon.setImageResource(((NavItem) items.get(position))
				.getIconRes());
		txtTitle.setText(((NavItem) items.get(position)).getTitle());
		// The drop-down color and background are set here, while getView leaves whatever the
		// layout defines.
		txtTitle.setTextColor(context.getResources().getColor(ColorIds.app_dropdown_font));
		layout.setBackgroundResource(ColorIds.action_bar_background);

		// set margins and padding around the title
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) txtTitle.getLayoutParams();
		// Both setMargins and setPadding take raw pixels, so these 2 and 16 values are not scaled
		// for screen density. The cast above requires the title's parent to be a LinearLayout.
		lp.setMargins(2, 2, 2, 2);
		txtTitle.setLayoutParams(lp);
		txtTitle.setPadding(16, 16, 16, 16);

		return convertView;
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, so they shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The closed view is reused the same way as drop-down rows and rebound each time.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(
					Layouts.spinner_nav_item_view, null);
		}

		ImageView imgIcon = (ImageView) convertView.findViewById(ResourceIds.imgIcon);
		TextView txtTitle = (TextView) convertView.findViewById(ResourceIds.headerTitle);
		AppUtils.setRobotoRegularFont(context, txtTitle);
		imgIcon.setImageResource(((NavItem) items.get(position))
				.getIconRes());
		// The icon is still assigned before being hidden, so the closed view does the same lookups
		// as the drop-down rows.
		imgIcon.setVisibility(View.GONE);
		txtTitle.setText(((NavItem) items.get(position)).getTitle());

		return convertView;
	}
}
