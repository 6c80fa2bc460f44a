/*
 * When this receiver fires, it restores scheduled tasks through SchedulerDatabase.dispatchReady.
 */
package com.IxneNix.JitCallRecorder.service.Schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

public class SchedulerBootReceiver extends BroadcastReceiver
{
    private LogWrapper log = new LogWrapper(SchedulerBootReceiver.class, LogArea.Schedule);


    @Override
    public void onReceive(Context context, Intent intent) {
        log.debug("SchedulerBootReceiver.onReceive");
        // The application context is passed on because the receiver's own context is only valid
        // during onReceive.
        SchedulerDatabase.getInstance().dispatchReady(context.getApplicationContext());
    }
}
