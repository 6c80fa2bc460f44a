/*
 * OK handler of the reset confirmation: restores all recording settings to their defaults and
 * refreshes the visible values while the screen orientation is held steady.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.AudioSource;

class RecordingOptionsResetConfirmListener implements DialogInterface.OnClickListener {

    final RecordingOptionsResetDialogListener owner;

    RecordingOptionsResetConfirmListener(RecordingOptionsResetDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read before the orientation is pinned, so the last step knows whether to hand rotation
        // back to the sensor.
        boolean rotate_enabled = AppUtils.isAutoRotateOn((Context) owner.activity.context);
        // Keep the current orientation while the views are refreshed
        int config_orientation = owner.activity.getResources().getConfiguration().orientation;
        // Maps configuration to a requested orientation: landscape gives
        // SCREEN_ORIENTATION_LANDSCAPE, portrait gives SCREEN_ORIENTATION_PORTRAIT, and anything
        // else gives UNSPECIFIED.
        int current_orientation = config_orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : config_orientation == Configuration.ORIENTATION_PORTRAIT
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        owner.activity.setRequestedOrientation(current_orientation);
        owner.activity.settings.resetAllSettings();
        // The views are refilled from settings after the reset, so they show the defaults and not
        // the old choices.
        owner.activity.audioSourceText.setText(AudioSource.getNameForValue(owner.activity.settings.getAudioSource()));
        owner.activity.microphoneSourceText.setText(owner.activity.getString(owner.activity.settings.getMicrophoneSource().getNameRes()));
        owner.activity.speakerCheckBox.setChecked(owner.activity.settings.isSpeakerEnabled());
        owner.activity.updateMicrophoneDependentViews();
        // With auto-rotate off, the pinned orientation stays requested after this handler returns.
        if (rotate_enabled) {
            owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        dialog.dismiss();
    }
}
