/*
 * Long-press handler for the call log list. It switches the list to multiple choice and passes the
 * pressed call's group and child indexes to the fragment's onProgress.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

class CallLogLongClickListener implements AdapterView.OnItemLongClickListener
{
  final CallLogCallsFragment fragment;

  CallLogLongClickListener(CallLogCallsFragment callLogCallsFragment)
  {
    fragment = callLogCallsFragment;
  }
  
  @Override
  public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long packedPosition)
  {
    // Long presses on group headers do nothing but are still consumed.
    if ((ExpandableListView.getPackedPositionType(packedPosition) == ExpandableListView.PACKED_POSITION_TYPE_CHILD))
    {
    	fragment.listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        // The long argument is a packed position, not a row id; for example, a packed group 1,
        // child 3 unpacks to 1 and 3 through these helpers.
        int group = ExpandableListView.getPackedPositionGroup(packedPosition);
        int child = ExpandableListView.getPackedPositionChild(packedPosition);
        fragment.onProgress(group, child);
    }
    return true;
  }
}
