/*
 * Handles a tap on a recording row. It switches the list to single choice, reports the record's id
 * to the fragment's listener, and in two-pane layouts marks the tapped row as checked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.IxneNix.JitCallRecorder.model.Recording;

class RecordingsChildClickListener implements ExpandableListView.OnChildClickListener {
    final RecordingsListFragment fragment;

    RecordingsChildClickListener(final RecordingsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(final ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {

        fragment.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        final Recording record = (Recording) fragment.adapter.getChild(groupPosition, childPosition);
        fragment.listener.onRecordChanged(record.getId());

        if (fragment.hasTwoPanes) {
            // setItemChecked takes a flat position, so the group and child pair is packed and then
            // converted to the row's index in the list.
            long packedPosition = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
            int pos = parent.getFlatListPosition(packedPosition);
            fragment.listView.setItemChecked(pos, true);
        }
        return true;
    }

}
