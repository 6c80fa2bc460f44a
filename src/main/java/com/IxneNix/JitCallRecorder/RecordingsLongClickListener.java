/*
 * Starts multi-select on a long press of a recording row: the list switches to multiple choice,
 * and the fragment's onProgress receives the group and child positions. Long presses on group
 * headers are consumed without effect.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

class RecordingsLongClickListener implements AdapterView.OnItemLongClickListener {
    final RecordingsListFragment fragment;

    RecordingsLongClickListener(final RecordingsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // id here is a packed position, so its type tells child rows apart from group headers.
        if (ExpandableListView.getPackedPositionType(id) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            fragment.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            int groupPosition = ExpandableListView.getPackedPositionGroup(id);
            int childPosition = ExpandableListView.getPackedPositionChild(id);
            fragment.onProgress(groupPosition, childPosition);
        }
        return true;
    }

}
