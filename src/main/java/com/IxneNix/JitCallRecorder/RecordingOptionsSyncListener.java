/*
 * Toggles call-state sync when its row is clicked, and asks for confirmation only when switching
 * it on while the prompt is not yet hidden. Turning sync off applies at once. Turning it on either
 * applies at once or shows a dialog: Yes applies the change, while No, dismissal and the dialog's
 * own checkbox only record whether to skip the prompt next time.
 */
package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class RecordingOptionsSyncListener implements View.OnClickListener {

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsSyncListener(RecordingOptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The state this click asks for, which is the opposite of what the checkbox now shows.
        boolean checked = !activity.callStateSyncCheckBox.isChecked();
        if (checked) {
            if (activity.settings.isCallStateSyncConfirmationDismissed()) {
                activity.callStateSyncCheckBox.setChecked(true);
                activity.settings.setCallStateSyncOn(true);
            } else {
                // While this dialog is open, the row checkbox and the setting both stay off; only
                // Yes turns them on.
                FrameLayout frameLayout = new FrameLayout(activity.context);
                View view = activity.getLayoutInflater().inflate(Layouts.dismiss_message_dialog, frameLayout);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                AppUtils.setNotoSansFont(activity.context, textView);
                String value = String.format("%s\n%s\n%s", activity.getString(AppStringIds.apply_call_sync_confirmation1),
                        activity.getString(AppStringIds.apply_call_sync_confirmation2), activity.getString(AppStringIds.apply_call_sync_confirmation3));
                textView.setText(value);
                textView.setTextSize(15f);
                final CheckBox checkBox = (CheckBox) view.findViewById(ResourceIds.checkBox);
                // Checked by default, so answering either way without touching it hides the prompt
                // from then on.
                checkBox.setChecked(true);
                AppUtils.setNotoSansFont(activity.context, checkBox);
                checkBox.setOnCheckedChangeListener(new RecordingOptionsSyncCheckListener(this));
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                builder.setView(view)
                        .setPositiveButton(activity.getString(AppStringIds.yes), new RecordingOptionsSyncYesListener(this, checkBox))
                        .setNegativeButton(activity.getString(AppStringIds.no), new RecordingOptionsSyncNoListener(this, checkBox));
                final AlertDialog dialog = builder.create();
                dialog.setOnDismissListener(new RecordingOptionsSyncDismissListener(this, checkBox));
                dialog.show();
                AppUtils.applyDialogFont(activity.context, dialog);
            }
        } else {
            // Turning sync off needs no confirmation and updates the box and the stored setting
            // together.
            activity.callStateSyncCheckBox.setChecked(false);
            activity.settings.setCallStateSyncOn(false);
        }
    }
}
