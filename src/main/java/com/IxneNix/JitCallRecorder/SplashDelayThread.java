/*
 * Background thread for the splash screen. It sleeps SPLASH_DELAY times 500 milliseconds and then
 * starts SplashLoadTask; a sleep that fails or is interrupted is logged, and loading starts early.
 */
package com.IxneNix.JitCallRecorder;

import android.util.Log;

class SplashDelayThread extends Thread
{
	final SplashActivity activity;
	
	SplashDelayThread(SplashActivity splashactivity)
	{
		super();
		activity  = splashactivity;
	}
	
	@Override
	public void run()
	{
		try 
		{ 
			Thread.sleep( com.IxneNix.JitCallRecorder.SplashActivity.SPLASH_DELAY * 500L); 
		} 
		catch (Exception e) 
		{ 
			Log.e (com.IxneNix.JitCallRecorder.SplashActivity.TAG, e.getMessage());
		}
		
	    (new SplashLoadTask(this)).execute(new Void[0]);
	}

}
