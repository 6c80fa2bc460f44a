/*
 * Navigation drawer row that inflates its layout, takes fonts and a minimum height from the theme,
 * and shows a CallSummary's name with an optional icon and an optional number. The context is cast
 * to Activity for the theme height, so it must be one. A null value leaves the row unchanged.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.CallSummary;

public class DrawerItemView extends FrameLayout {
	private TextView titleText;
	private TextView subtitleText;
	private ImageView iconView;

	public DrawerItemView(Context context) {
		super(context);
		addView(View.inflate(context, Layouts.drawer_list_item, null));
		this.titleText = (TextView) findViewById(android.R.id.text1);
		this.titleText.setMinimumHeight(ThemeDimens.getListPreferredItemHeightSmall((Activity) context));
		AppUtils.setNotoSansFont(context, this.titleText);
		this.subtitleText = (TextView) findViewById(android.R.id.text2);
		AppUtils.setRobotoMediumFont(context, this.subtitleText);
		this.iconView = (ImageView) findViewById(android.R.id.icon);
	}

	public void setValue(CallSummary value) {
		if (value != null) {
			this.titleText.setText(value.getName());
			// A count of -1 hides the icon; any other count is used as a drawable resource id, and
			// the title then gets 14 pixels of left padding.
			if (value.getCount() == -1) {
				this.iconView.setVisibility(View.GONE);
			} else {
				this.iconView.setVisibility(View.VISIBLE);
				this.iconView.setImageDrawable(getResources().getDrawable(value.getCount()));
				this.titleText.setPadding(14, 0, 0, 0);
			}
			// A status of -1 hides the subtitle; any other value is shown in decimal, so 7 appears
			// as "7".
			if (value.getStatus() != -1) {
				this.subtitleText.setText(String.valueOf(value.getStatus()));
				return;
			}
			this.subtitleText.setVisibility(View.GONE);
		}
	}
}
