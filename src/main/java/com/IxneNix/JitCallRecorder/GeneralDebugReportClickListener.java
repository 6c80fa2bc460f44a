/*
 * Click handler that passes the activity's self reference to AppUtils.exportWithProgress,
 * whichever view was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class GeneralDebugReportClickListener implements View.OnClickListener {

    final GeneralSettingsActivity activity;

    GeneralDebugReportClickListener(GeneralSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.exportWithProgress(activity.self);
    }
}
