/*
 * A row click flips the restore-popup-location checkbox and saves its new state, so tapping
 * anywhere on the row toggles the option.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class RestorePopupLocationToggleListener implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    RestorePopupLocationToggleListener(CommentsSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.restorePopupLocationCheckBox.setChecked(!activity.restorePopupLocationCheckBox.isChecked());
        activity.settings.setRestorePopupLocationEnabled(activity.restorePopupLocationCheckBox.isChecked());
    }
}
