/*
 * Flips the reverse-call-direction-arrows checkbox on a row click, then stores the checkbox's new
 * state in the settings.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class ReverseCallDirectionArrowsToggleListener implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    ReverseCallDirectionArrowsToggleListener(CommentsSettingsActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.reverseCallDirectionArrowsCheckBox.setChecked(!activity.reverseCallDirectionArrowsCheckBox.isChecked());
        // Reading after setChecked stores the flipped value, not the old one.
        activity.settings.setReverseCallDirectionArrows(activity.reverseCallDirectionArrowsCheckBox.isChecked());
    }
}
