/*
 * Shows a row with min and max labels, a seek bar and the current value, and reports every change
 * to the hosting activity with the row's index. bind sets the index, labels and bar;
 * onProgressChanged updates the label and notifies the activity. The context must be an Activity
 * that implements OnSeekBarRowChangeListener, or construction throws ClassCastException.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

/**
 * A row view displays a three part horizontal row, with a slide bar in the middle section to set a value in an ordinal scale from 'min' to 'max'. 
 *
 */
public class SeekBarRowView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

	private Activity activity;
	/**
	 * The activity itself, cast once in the constructor.
	 */
	private OnSeekBarRowChangeListener rowListener;
	
	private TextView minText, maxText, curText;
	private SeekBar seekBar;
	/**
	 * progress mirrors the bar; rowIndex tags each report so one activity can serve many rows.
	 */
	private int rowIndex, progress;

	public SeekBarRowView(Context context) {
		super(context);
		activity = (Activity) context;

		try {
			rowListener = (OnSeekBarRowChangeListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnSeekBarRowChangeListener");
		}

		addView(View.inflate(context, Layouts.seekbar_row_view, null));

		LinearLayout mainLayout = (LinearLayout) findViewById(ResourceIds.main_layout);
		mainLayout.setMinimumHeight(ThemeDimens.getListPreferredItemHeight(activity) + 8);

		seekBar = (SeekBar) findViewById(ResourceIds.seekBar);
		seekBar.setOnSeekBarChangeListener(this);

		minText = (TextView) findViewById(ResourceIds.minView);
		AppUtils.setNotoSansFont(context, minText);
		
		maxText = (TextView) findViewById(ResourceIds.maxView); 
		AppUtils.setNotoSansFont(context, maxText);
		
		curText = (TextView) findViewById(ResourceIds.curView);
		AppUtils.setNotoSansFont(context, curText);
	}

	public void bind(int pos, int min, int max, int cur) {

		// Set before the bar moves, so change reports from setProgress below carry this row's
		// index.
		rowIndex = pos;
		progress = cur;

		minText.setText(String.valueOf(min));
		maxText.setText(String.valueOf(max));

		curText.setText("" + String.valueOf(cur));

		// Max is set before progress so a value above the old max is not clamped. bind(2, 1, 10,
		// 5) gives a bar from 0 to 10 at 5, with labels 1, 10 and 5; min only appears as text.
		seekBar.setMax(max); // the seek bar itself starts at 0
		seekBar.setProgress(cur);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// called while dragging the slider
		this.progress = progress;
		curText.setText(String.valueOf(progress));
		// fromUser is ignored, so changes made by bind are reported as well as drags.
		rowListener.onSeekBarRowChanged(rowIndex, this.progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
