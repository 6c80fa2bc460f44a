/*
 * Consumes every tap on a group header in the call log list, so a tap never expands or collapses a
 * header.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.ExpandableListView;

class CallLogGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CallLogCallsFragment fragment;

    CallLogGroupClickListener(CallLogCallsFragment callLogCallsFragment) {
        fragment = callLogCallsFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        return true;
    }
}
