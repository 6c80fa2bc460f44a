/*
 * Shows the caller's string list with one row checked, then returns the tapped row's index and
 * closes. onCreate reads the title, the values and the starting position from the launching
 * intent. onListItemClick builds the result under the same position key. onStart and onStop report
 * each visible period to BaseApplication.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;

import java.util.ArrayList;

/**
 * A single-choice list of strings. The caller sends the title, the values and the checked
 * position; a tap returns the tapped position with RESULT_OK.
 */
public class SimpleListSingleChoiceActivity extends ListActivity {
    /**
     * These keys are shared with callers, and EXTRA_POSITION is used both ways: it is read on
     * start and written into the result.
     */
    public static final String EXTRA_TITLE = "Title";
    public static final String EXTRA_POSITION = "Position";
    public static final String EXTRA_LIST_VALUES = "ListValues";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.simple_list_single_choice_activity);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(EXTRA_TITLE));
        // The values are sent as a Serializable ArrayList.
        ArrayList values = (ArrayList) intent.getSerializableExtra(EXTRA_LIST_VALUES);
        // The platform single-choice row layout draws the check mark for whichever row the list
        // marks as checked.
        setListAdapter(new SimpleListSingleChoiceAdapter(this, this, android.R.layout.simple_list_item_single_choice, values));
        ListView listView = getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Without EXTRA_POSITION, row 0 starts checked; a position of 2 marks the third value.
        listView.setItemChecked(intent.getIntExtra(EXTRA_POSITION, 0), true);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent data = new Intent();
        // Only the index comes back, so the caller maps it to its own list. Backing out instead
        // leaves the default canceled result.
        data.putExtra(EXTRA_POSITION, position);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        BaseApplication.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.onActivityStop(this);
    }
}
