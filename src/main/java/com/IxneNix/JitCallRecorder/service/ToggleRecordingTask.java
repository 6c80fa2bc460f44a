/*
 * Makes the auto-record decision for a CallRecorder off the main thread and starts recording on
 * the main thread when it says yes. doInBackground reads the recorder's flags and calls
 * shouldAutoRecord() under its lock; onPostExecute then toggles recording.
 */
package com.IxneNix.JitCallRecorder.service;

import android.os.AsyncTask;

class ToggleRecordingTask extends AsyncTask<Void, Void, ToggleResult>
{
	final CallRecorder recorder;

	ToggleRecordingTask(CallRecorder recorder)
	{
		this.recorder = recorder;	
	}

	@Override
	protected ToggleResult doInBackground(Void... param)
	{
		// The unlocked check lets repeated tasks return early; it is repeated under the lock
		// because another task may have decided meanwhile.
		if (recorder.taskDone)
			return ToggleResult.DoNothing;

		synchronized (recorder.lock)
		{
			if (recorder.taskDone)
				return ToggleResult.DoNothing;

			// Skips when the call is not started, a segment is already recording, or the user
			// already asked for one.
			boolean shouldToggle = recorder.started && !recorder.isRecording
					&& !recorder.userRequested;

			if (!shouldToggle)
				return ToggleResult.DoNothing;

			boolean shouldRecord = recorder.shouldAutoRecord();
			// Set inside the lock so any later task returns DoNothing.
			recorder.taskDone = true;

			return (shouldRecord) ? ToggleResult.True : ToggleResult.False;
		}
	}

	@Override
	protected void onPostExecute(ToggleResult result)
	{
		if (result == ToggleResult.True)
		{
			try
			{
				recorder.toggleRecording();
			}
			catch (Exception ex)
			{
				recorder.log.errorWithTrace("toggleRecording encountered an error", ex);
			}
		}

		// DoNothing leaves taskDone untouched, so a later task can still decide.
		if (result != ToggleResult.DoNothing)
			recorder.taskDone = true;
	}
}
