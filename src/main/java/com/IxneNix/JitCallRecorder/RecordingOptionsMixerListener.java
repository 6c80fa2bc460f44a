/*
 * Opens the mixer editor on click, first showing a warning dialog unless the user has already
 * hidden it. The dialog has a checkbox whose state is written to the mixer-warning-dismissed
 * setting by three helpers: the check listener on every toggle, the OK listener before it opens
 * the editor, and the dismiss listener however the dialog closes.
 */
package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class RecordingOptionsMixerListener implements View.OnClickListener {

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsMixerListener(RecordingOptionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.settings.isMixerWarningDismissed()) {
            activity.openMixerEditor();
        } else {
            FrameLayout frameLayout = new FrameLayout(activity.context);
            // With a non-null root, inflate attaches the layout and returns that frame, which
            // holds both text1 and the checkbox.
            View view = activity.getLayoutInflater().inflate(Layouts.dismiss_message_dialog, frameLayout);
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            AppUtils.setNotoSansFont(activity.context, textView);
            String value = String.format("%s\n\n%s", activity.getString(AppStringIds.mixer_warning_1),
                    activity.getString(AppStringIds.mixer_warning_2));
            textView.setText(value);
            textView.setTextSize(15f);
            final CheckBox checkBox = (CheckBox) view.findViewById(ResourceIds.checkBox);
            // Starts checked, so closing the dialog without touching the box marks the warning as
            // dismissed.
            checkBox.setChecked(true);
            AppUtils.setNotoSansFont(activity.context, checkBox);
            checkBox.setOnCheckedChangeListener(new RecordingOptionsMixerCheckListener(this));
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setView(view).setPositiveButton(activity.getString(android.R.string.ok), new RecordingOptionsMixerOkListener(this, checkBox));
            final AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new RecordingOptionsMixerDismissListener(this, checkBox));
            dialog.show();
            AppUtils.applyDialogFont(activity.context, dialog);
        }
    }
}
