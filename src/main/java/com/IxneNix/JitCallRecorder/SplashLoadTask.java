/*
 * Loading step behind the splash screen. Unless AppUtils.isNotesApp() is true, doWork extracts
 * mixer assets and runs application init when the disclaimer has been accepted. onTaskFinished
 * then opens the recordings list.
 */
package com.IxneNix.JitCallRecorder;

import com.IxneNix.JitCallRecorder.Common.AsyncWorkTask;
import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.service.audio.MixerControls;

class SplashLoadTask extends AsyncWorkTask
{
	final SplashDelayThread delayThread;
	
    SplashLoadTask(SplashDelayThread splashdelaythread)
    {
    	super();
        delayThread = splashdelaythread;
    }

    @Override
    protected void doWork()
    {
        AppSettings appSettings = new AppSettings();
        if(!AppUtils.isNotesApp())
        {	
        	MixerControls.extractAssets(delayThread.activity);
            // When the disclaimer has not been accepted, onAppInit is skipped here, but the
            // recordings list still opens.
            if(appSettings.isDisclaimerAccepted())
                BaseApplication.getInstance().onAppInit();
        }
    }

    @Override
    protected void onTaskFinished()
    {
    	delayThread.activity.openRecordingsList();
    }
}
