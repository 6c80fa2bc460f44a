/*
 * Click handler on the troubleshooting screen that starts a feedback email through AppUtils. It
 * passes the screen's activity field as the context.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class TroubleshootingFirstOptionClickListener implements View.OnClickListener
{
    final TroubleshootingActivity activity;

    TroubleshootingFirstOptionClickListener(TroubleshootingActivity troubleshootingactivity)
    {
        activity = troubleshootingactivity;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.sendFeedbackEmail(activity.activity);
    }
}
