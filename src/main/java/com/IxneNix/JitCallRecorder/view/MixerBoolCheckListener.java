package com.IxneNix.JitCallRecorder.view;

import android.widget.CompoundButton;

/**
 * Keeps the switch in step with the control. Reverting fires this listener again with the opposite
 * value, which is also written through setBool.
 */
class MixerBoolCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MixerRowView owner;

    MixerBoolCheckListener(MixerRowView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // revert the switch when the value could not be applied
        if (!owner.option.setBool(isChecked))
            owner.boolSwitch.setChecked(!isChecked);
    }
}
