/*
 * Handles a pick in the incoming recording mode list by showing the item's label, setting the
 * matching RecordingMode, closing the list and re-enabling its row.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.data.store.RecordingMode;

import java.util.ArrayList;

class RecordingSourceChoiceListener implements DialogInterface.OnClickListener{

    final RecordingOptionsSettingsActivity activity;
    final ArrayList items;

    RecordingSourceChoiceListener(RecordingOptionsSettingsActivity activity, ArrayList items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.incomingAutoRecordingModeText.setText((CharSequence)items.get(which));
        // which indexes both items and RecordingMode.values(), so the two must share order;
        // position 1 maps to the second enum constant.
        activity.incomingAutoRecordingMode.setMode(RecordingMode.values()[which]);
        dialog.dismiss();
        activity.incomingAutoRecordingModeLayout.setEnabled(true);
    }
}
