/*
 * Row click for an integer mixer control that opens SeekbarListDialog with the control's name, id,
 * value range and current values.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.Intent;
import android.view.View;

import com.IxneNix.JitCallRecorder.SeekbarListDialog;

class MixerIntClickListener implements View.OnClickListener {

    final MixerRowView owner;

    MixerIntClickListener(MixerRowView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, SeekbarListDialog.class);
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_TITLE", owner.option.getName());
        // The control id identifies which control the result belongs to.
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_INDEX", owner.option.getControlId());
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_MINIMUM_VALUE", owner.option.getIntMin());
        intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_MAXIMUM_VALUE", owner.option.getIntMax());
        intent.putIntegerArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_INT_ARRAY", owner.option.getIntValues());
        // The result returns to the activity under request code 15; this row is not updated here.
        owner.activity.startActivityForResult(intent, 15);
    }
}
