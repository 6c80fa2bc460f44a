/*
 * Shows one line of text in a row at least as tall as the theme's small list item height; the
 * context must be an Activity.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

/**
 * A row view displays a single text line.
 * 
 */
public class SingleItemRowView extends FrameLayout {

	private TextView textView;

	public SingleItemRowView(Context context) {
		super(context);
		addView(View.inflate(context, Layouts.single_item_row_view, null));

		textView = (TextView) findViewById(android.R.id.text1);
		// Casts the context to Activity, which throws ClassCastException for any other context.
		textView.setMinimumHeight(ThemeDimens.getListPreferredItemHeightSmall((Activity)context));
		AppUtils.setNotoSansFont(context, textView);
	}

	public void setValue(String value) {
		// A null value leaves the previous text in place.
		if (value != null)
			textView.setText(value);
	}

}
