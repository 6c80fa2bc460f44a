/*
 * Handles a tap on a call in the call log list. It marks that Recording as recording, inserts it
 * into the database and refreshes the shared RecordManager list. It then finishes the activity
 * with RESULT_OK and the new row id.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.IxneNix.JitCallRecorder.model.RecordManager;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

class CallLogChildClickListener implements ExpandableListView.OnChildClickListener {
    final CallLogCallsFragment fragment;

    CallLogChildClickListener(CallLogCallsFragment callLogCallsFragment) {
        fragment = callLogCallsFragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // Switches the list back to single choice, leaving the multiple choice mode that a long
        // press sets.
        fragment.listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        Recording params = (Recording) fragment.adapter.getChild(groupPosition, childPosition);
        params.setRecording(true);
        // The value returned by insertRecording is sent back as the recording id extra.
        long result = RecordingDatabase.getInstance().insertRecording(params);
        // The note screen looks the id up in the shared list, so the list is rebuilt with it.
        RecordManager.getInstance().refresh();
        Intent intent = new Intent();
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", result);
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
        // True marks the click as handled.
        return true;
    }
}
