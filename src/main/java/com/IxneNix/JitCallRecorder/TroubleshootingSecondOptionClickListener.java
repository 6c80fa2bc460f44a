/*
 * Click handler on the troubleshooting screen that starts an export with a progress display
 * through AppUtils, using the screen's activity field.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class TroubleshootingSecondOptionClickListener implements View.OnClickListener
{
    final TroubleshootingActivity activity;

    TroubleshootingSecondOptionClickListener(TroubleshootingActivity troubleshootingactivity)
    {
        activity = troubleshootingactivity;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.exportWithProgress(activity.activity);
    }
}
