/*
 * Group click handler that returns true for every group, marking each click handled so the
 * expandable list does not expand or collapse groups on tap.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickIgnoreListener implements ExpandableListView.OnGroupClickListener{

    final RecordingsListFragment fragment;

    GroupClickIgnoreListener(RecordingsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
