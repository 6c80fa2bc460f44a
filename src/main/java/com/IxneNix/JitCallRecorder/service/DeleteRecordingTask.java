/*
 * Performs a deferred deletion. When run, it acts only if DeleteNotificationReceiver still reports
 * an undo as pending. It then cancels the service's notifications and deletes the recording row
 * together with its files.
 */
package com.IxneNix.JitCallRecorder.service;

import android.content.Context;

import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.Recording;

class DeleteRecordingTask implements Runnable
{
	final DeleteNotificationReceiver r;
	final Context context;
	final long recordingId;

	DeleteRecordingTask(final DeleteNotificationReceiver r, final Context context, final long recordingId)
	{
		this.r = r;
		this.context = context;
		this.recordingId = recordingId;
	}

	@Override
	public void run()
	{
		if (DeleteNotificationReceiver.isUndoPending())
		{
			PhoneListenerService.cancelNotifications(context);
			// -1 means no recording ID was given: the notifications are still cancelled, but
			// nothing is deleted.
			if (recordingId != -1)
			{
				final Recording recording = RecordingDatabase.getInstance().getRecording(recordingId);
				if (recording != null)
				{
					try
					{
						RecordingDatabase.getInstance().deleteRecordingAndFiles(recording);
					}
					catch (Exception e)
					{
						// Failures are logged through the receiver's logger and are not rethrown,
						// so the task ends without propagating the error.
						r.logger.logError(String.format("DeleteNotificationReceiver.onReceive RecordingsDAL.deleteRecording(%d) threw exception:\n\r %s", recordingId, e.toString()));
					}
				}
				else
				{
					r.logger.logError(String.format("DeleteNotificationReceiver.onReceive RecordingsDAL.getRecording(%d) returned null", recordingId));
				}
			}
		}
	}
}
