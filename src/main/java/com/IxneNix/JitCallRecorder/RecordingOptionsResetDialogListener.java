/*
 * Shows a cancelable confirmation before the recording settings are reset. OK hands off to the
 * confirm helper, which does the reset, and Cancel only closes the dialog.
 */
package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class RecordingOptionsResetDialogListener implements View.OnClickListener {

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsResetDialogListener(RecordingOptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setCancelable(true);
        builder.setMessage(AppStringIds.reset_recording_settings_confirmation);
        builder.setInverseBackgroundForced(true);
        // Both helpers get this listener as their owner, which is how they reach the activity.
        builder.setPositiveButton(android.R.string.ok, new RecordingOptionsResetConfirmListener(this));
        builder.setNegativeButton(android.R.string.cancel, new RecordingOptionsResetCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        AppUtils.applyDialogFont(activity.context, dialog);
    }
}
