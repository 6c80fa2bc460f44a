/*
 * Shows a text and an icon in a row, both set from resource ids.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

/**
 * A row view displays a text and an icon image.
 */
public class TextWithImageRowView extends FrameLayout {

	private Context context;
	private TextView text;
	private ImageView icon;

	public TextWithImageRowView(Context context) {
		super(context);
		this.context = context;
		addView(View.inflate(context, Layouts.text_with_image_row_view, null));

		text = (TextView) findViewById(android.R.id.text1);
		AppUtils.setNotoSansFont(context, text);

		icon = (ImageView) findViewById(android.R.id.icon);
	}

	/**
	 * Both arguments are resource ids; an unknown id makes the lookup throw
	 * Resources.NotFoundException.
	 */
	public void setContent(int txtRes, int imgRes) {
		text.setText(context.getString(txtRes));
		icon.setImageDrawable(context.getResources().getDrawable(imgRes));
	}
}
