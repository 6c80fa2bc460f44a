/*
 * Handles a notification's delete tap. Without the full-version extra it only shows a toast.
 * Otherwise it sets the static undo flag and swaps in an undo notification whose button sends the
 * recording id to UndoDeleteNotificationReceiver. It then posts a DeleteRecordingTask, wrapped in
 * RunnableThreadStarter, to the main looper. The flag is static, so the accessor pair lets other
 * classes read and clear it.
 */
package com.IxneNix.JitCallRecorder.service;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.DrawableIds;
import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

/**
 * The Delete action of the "call saved" notification. It replaces that notification with an undo
 * one and deletes the recording after UNDO_DELAY, unless Undo was tapped in the meantime.
 */
public class DeleteNotificationReceiver extends BroadcastReceiver
{
	/**
	 * In milliseconds: the delete is posted five seconds after the tap.
	 */
	private static final long UNDO_DELAY = 5000;

	/**
	 * Static, so one flag is shared by every delete tap in the process.
	 */
	private static boolean undoPending = false;

	LogWrapper logger = new LogWrapper(DeleteNotificationReceiver.class, LogArea.CallRecording);

	public static boolean isUndoPending()
	{
		return undoPending;
	}

	public static void setUndoPending(boolean value)
	{
		undoPending = value;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// This is -1 when the extra is absent; the id goes unchanged to both the undo intent and
		// the delete task.
		long recordingID = intent.getLongExtra("EXTRA_RECORDING_ID", -1);
		logger.debug(String.format("DeleteNotificationReceiver.onReceive Recording ID = %d", recordingID));
		// Deleting needs the full version, as everywhere else in the app.
		if (!intent.getBooleanExtra("EXTRA_FULL_VERSION", false))
		{
			AppUtils.showStyledToast(context, context.getString(AppStringIds.delete_enabled_on_full_version_only));
			return;
		}

		// The toast path above returns before this, so it leaves the flag as it was.
		setUndoPending(true);

		Intent undoIntent = new Intent(context, UndoDeleteNotificationReceiver.class);
		undoIntent.putExtra("EXTRA_RECORDING_ID", recordingID);
		// A time-based action makes each intent differ under Intent.filterEquals, so each tap gets
		// its own PendingIntent despite the fixed request code.
		undoIntent.setAction("DUMMY_UNDO_ACTION_" + Long.toString(System.currentTimeMillis()));
		PendingIntent undoPendingIntent = PendingIntent.getBroadcast(context, 234324245, undoIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// The notes variant uses its own layout here and its own icon below.
		RemoteViews undoView = new RemoteViews(context.getPackageName(), AppUtils.isNotesApp() ? Layouts.comments_undo_delete_custom_notification : Layouts.undo_delete_custom_notification);
		undoView.setOnClickPendingIntent(ResourceIds.undoButton, undoPendingIntent);

		// Same id as the "call saved" notification, which this one replaces.
		com.IxneNix.JitCallRecorder.Common.NotificationHelper.showNotification(1976, AppUtils.isNotesApp() ? DrawableIds.ic_notes_notification : DrawableIds.ic_notification, "", undoPendingIntent, false, true, false, "", false, undoView);

		// Posting to the main looper lets the task run after onReceive has returned.
		new Handler(Looper.getMainLooper()).postDelayed(new RunnableThreadStarter(this, new DeleteRecordingTask(this, context, recordingID)), UNDO_DELAY);
	}
}
