/*
 * Row click that asks for the opposite of the switch's current state through applyBoolValue, so
 * the switch flips only if the control accepts the value.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class MixerBoolClickListener implements View.OnClickListener {

    final MixerRowView owner;

    MixerBoolClickListener(MixerRowView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        boolean isChecked = !owner.boolSwitch.isChecked();
        owner.applyBoolValue(isChecked);
    }
}
