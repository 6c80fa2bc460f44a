/*
 * Click handler that forwards every click to the activity's openManageCategories, whichever view
 * was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class GeneralResetClickListener implements View.OnClickListener {

    final GeneralSettingsActivity activity;

    GeneralResetClickListener(GeneralSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openManageCategories();
    }
}
