/*
 * Handles a choice in the audio source list, where which indexes both AudioSource.values() and the
 * item labels, so both must keep the same order. Picking SOUND_CARD while its warning is not yet
 * dismissed first shows a warning dialog whose checkbox, OK button and dismiss listener all save
 * the checkbox state. The choice is then shown, saved as the source's value, and the
 * microphone-dependent views are updated.
 */
package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.AudioSource;

import java.util.ArrayList;

class RecordingModeChoiceListener implements DialogInterface.OnClickListener{

    final RecordingOptionsSettingsActivity activity;
    final ArrayList items;

    RecordingModeChoiceListener(RecordingOptionsSettingsActivity activity, ArrayList items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The warning does not block the choice: the code below stores the sound card source
        // straight away, while the warning is still open.
        if((AudioSource.values()[which] == AudioSource.SOUND_CARD) && !activity.settings.isSoundCardWarningDismissed()){
            FrameLayout frameLayout = new FrameLayout(activity.context);
            View messageView = activity.getLayoutInflater().inflate(Layouts.dismiss_message_dialog, frameLayout);
            TextView dialogMessage = (TextView)messageView.findViewById(android.R.id.text1);
            AppUtils.setNotoSansFont(activity.context, dialogMessage);
            dialogMessage.setText(String.format("%s\n%s\n%s", new Object[]{
                    activity.getString(AppStringIds.sound_card_warning1),
                    activity.getString(AppStringIds.sound_card_warning2),
                    activity.getString(AppStringIds.sound_card_warning3)
            }));
            dialogMessage.setTextSize(15f);
            
            final CheckBox checkBox = (CheckBox)messageView.findViewById(ResourceIds.checkBox);
            // The box starts checked, so closing the warning without touching it marks it
            // dismissed and it is not shown again.
            checkBox.setChecked(true);
            AppUtils.setNotoSansFont(activity.context, checkBox);
            checkBox.setOnCheckedChangeListener(new SoundCardWarningCheckListener(this));

            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setView(messageView).setPositiveButton(activity.getString(android.R.string.ok), new SoundCardWarningConfirmListener(this, checkBox));
            AlertDialog alertDialog = builder.create();
            alertDialog.setOnDismissListener(new SoundCardWarningDismissListener(this, checkBox));
            alertDialog.show();
            AppUtils.applyDialogFont(activity.context, alertDialog);
        }
        activity.audioSourceText.setText((CharSequence)items.get(which));
        activity.settings.setAudioSource(AudioSource.values()[which].getSourceValue());
        activity.updateMicrophoneDependentViews();
        // The chooser is dismissed and the audio source row re-enabled whether or not a warning
        // dialog was opened.
        dialog.dismiss();
        activity.audioSourceLayout.setEnabled(true);
    }
}
