/*
 * Runs a subclass's doWork on an AsyncTask background thread, then calls onTaskFinished once the
 * work returns, on the thread AsyncTask uses for onPostExecute. No progress values or result are
 * produced, so the result passed along is always null.
 */
package com.IxneNix.JitCallRecorder.Common;

import android.os.AsyncTask;

public abstract class AsyncWorkTask extends AsyncTask<Void,Object,Void>
{	
	@Override	
	protected Void doInBackground(Void... params)
	{
		return runInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Void result)
	{
		handleResult(result);
	}
	
	protected Void runInBackground(Void... params)
	{
		doWork();
		// Returning null is the only result, which handleResult passes on unchanged.
		return null;
	}
	
	protected void handleResult(Void result)
	{
		super.onPostExecute(result);
		onTaskFinished();
	}
	
	protected abstract void doWork();
	
	protected abstract void onTaskFinished();
}
