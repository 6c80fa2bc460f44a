/*
 * Dialog-style list of seek bars that edits a list of integers passed in through intent extras,
 * each bar limited by the given minimum and maximum. Every change writes the new value into the
 * list and at once sets the activity result to the index extra plus the whole updated list. A
 * result therefore exists as soon as one bar has moved, with no separate confirm step.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.view.OnSeekBarRowChangeListener;

import java.util.ArrayList;

public class SeekbarListDialog extends ListActivity implements OnSeekBarRowChangeListener {

    private ListView listView;
    private Activity activity  = this;
    private SeekBarRowAdapter adapter;
    private int minValue;
    private int maxValue;
    private ArrayList values;
    private int index;

    @Override
    public void onSeekBarRowChanged(int position, int value) {

        // position indexes the integer list from the intent; this needs that extra to have been
        // present.
        this.values.set(position, value);

		Intent resultIntent = new Intent();

        resultIntent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_INDEX", index);
        // The whole list is returned, not only the changed entry, so the caller can replace its
        // copy.
        resultIntent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_INT_ARRAY", this.values);

        setResult(RESULT_OK, resultIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);

        setContentView(R.layout.seekbar_list_dialog);

        // From API 17 on, the layout is forced left-to-right regardless of the locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    
		TextView title = (TextView) findViewById(android.R.id.title);

        title.setTextSize(20);

		AppUtils.setNotoSansFont(this, title);
       
        this.setTitle(getIntent().getStringExtra("com.IxneNix.JitCallRecorder.EXTRA_TITLE"));

        // Missing extras default to -1; the index is only echoed back in the result.
        index = getIntent().getIntExtra("com.IxneNix.JitCallRecorder.EXTRA_INDEX", -1);

        minValue = getIntent().getIntExtra("com.IxneNix.JitCallRecorder.EXTRA_MINIMUM_VALUE", -1);

        maxValue = getIntent().getIntExtra("com.IxneNix.JitCallRecorder.EXTRA_MAXIMUM_VALUE", -1);

        values = getIntent().getIntegerArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_INT_ARRAY");

        listView = this.getListView();

        // The adapter gets the same list object that onSeekBarRowChanged updates.
        adapter = new SeekBarRowAdapter(this, values, minValue, maxValue);

        setListAdapter(adapter);
    }
}
