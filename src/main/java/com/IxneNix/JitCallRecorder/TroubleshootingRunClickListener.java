/*
 * Click handler on the troubleshooting screen that only calls the activity's openFaq method.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class TroubleshootingRunClickListener implements View.OnClickListener
{
    final TroubleshootingActivity activity;

    TroubleshootingRunClickListener(TroubleshootingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.openFaq();
    }
}
