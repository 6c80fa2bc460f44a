/*
 * Builds the app's call notifications and hands them to the common
 * NotificationHelper.showExpandedNotification. Each method creates an intent for the detail
 * screen, or for the comment screen when AppUtils.isNotesApp() is true. The intent is wrapped in a
 * PendingIntent with a synthetic back stack on API 16 and later. Delete and snooze broadcast
 * actions are added where needed. Saved and ended notifications pass the shared ID 1976, failures
 * pass their own fixed ID, and each reminder takes an ID from the clock.
 */
package com.IxneNix.JitCallRecorder.service;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.IxneNix.JitCallRecorder.CommentDetailActivity;
import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.DrawableIds;
import com.IxneNix.JitCallRecorder.RecordingDetailActivity;
import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.TroubleshootingActivity;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.Recording;

import java.util.ArrayList;
import java.util.Date;

public class NotificationHelper
{
	/**
	 * Does nothing in the notes variant. Otherwise the notification opens the troubleshooting
	 * screen and carries no actions.
	 */
	public static void showRecordingFailedNotification(final Context context)
	{
		// Notes: We don't want this for notes
		if (!AppUtils.isNotesApp())
		{
			Intent resultIntent = new Intent(context, TroubleshootingActivity.class);
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

			// The stack builder object will contain an artificial back stack for the
			// started Activity.
			// This ensures that navigating backward from the Activity leads out of
			// your application to the Home screen.
			PendingIntent pendingIntent;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
				TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
				// Adds the back stack for the Intent (but not the Intent itself)
				stackBuilder.addParentStack(TroubleshootingActivity.class);
				stackBuilder.addNextIntent(resultIntent);

				// Request codes come from the clock truncated to int, so each call yields a
				// separate PendingIntent instead of updating an earlier one's extras.
				pendingIntent = stackBuilder.getPendingIntent((int)System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
			}
			else
			{
				// Below API 16 there is no back stack, and the application context from
				// BaseApplication is used instead of the context argument.
				pendingIntent = PendingIntent.getActivity(BaseApplication.contextOrDefault(null), (int)System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			}

			String title = context.getString(AppStringIds.recording_failed);
			String text = context.getString(AppStringIds.tap_for_more_details);

			com.IxneNix.JitCallRecorder.Common.NotificationHelper.showExpandedNotification(12120776, DrawableIds.ic_notification, "", title, text, pendingIntent, null, false, true, false, "", false, null);
		}
	}

	/**
	 * Shows nothing when no recording exists for the ID. The title joins the names of the
	 * recording's parties.
	 */
	public static void showCallSavedNotification(final Context context, final long recordingId)
	{
		Recording recording = RecordingDatabase.getInstance().getRecording(recordingId);

		if (recording != null)
		{
			String contactName = Contact.joinNames(context, recording.getParties());
			showRecordingNotification(context, recordingId, String.format("%s %s", context.getString(AppStringIds.call_saved), contactName), context.getString(AppStringIds.tap_to_open));
		}
	}
	/**
	 * Callers supply the title and message. A tap opens the recording by ID with the
	 * opened-from-notification flag set.
	 */
	public static void showRecordingNotification(final Context context, final long recordingId, final String title, String message)
	{

		Intent resultIntent = new Intent(context, AppUtils.isNotesApp() ? CommentDetailActivity.class : RecordingDetailActivity.class);

		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		if (AppUtils.isNotesApp())
		{
		}

		// The activity intent uses the fully prefixed extra key, while the broadcast intents below
		// use the shorter EXTRA_RECORDING_ID. Each key must stay in step with its own reader.
		resultIntent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", recordingId);
		if (AppUtils.isNotesApp())
		{
		}
		resultIntent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_OPENED_FROM_NOTIFICATION", true);

		// The stack builder object will contain an artificial back stack for the
		// started Activity.
		// This ensures that navigating backward from the Activity leads out of
		// your application to the Home screen.
		PendingIntent pendingIntent;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			// Adds the back stack for the Intent (but not the Intent itself)
			stackBuilder.addParentStack(AppUtils.isNotesApp() ? CommentDetailActivity.class : RecordingDetailActivity.class);
			stackBuilder.addNextIntent(resultIntent);

			pendingIntent = stackBuilder.getPendingIntent((int)System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
		}
		else
		{
			pendingIntent = PendingIntent.getActivity(BaseApplication.contextOrDefault(null), (int)System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		Intent deleteIntent = new Intent(context, DeleteNotificationReceiver.class);
		deleteIntent.putExtra("EXTRA_RECORDING_ID", recordingId);
		// Also passes whether full call recording is available, evaluated when the notification is
		// built.
		deleteIntent.putExtra("EXTRA_FULL_VERSION", AppUtils.hasFullCallRecording());
		// The request code is fixed, so the time-stamped action is what keeps each delete intent
		// distinct. Without it, FLAG_UPDATE_CURRENT would replace the extras of a matching earlier
		// intent.
		deleteIntent.setAction("DUMMY_DELETE_ACTION_" + Long.toString(System.currentTimeMillis()));
		PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, 234324243, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Action deleteAction = new NotificationCompat.Action(DrawableIds.ic_action_cancel_notification, context.getString(AppStringIds.delete), deletePendingIntent);

		Intent snoozeIntent = new Intent(context, SnoozeNotificationReceiver.class);
		snoozeIntent.putExtra("EXTRA_RECORDING_ID", recordingId);
		snoozeIntent.setAction("DUMMY_SNOOZE_ACTION_" + Long.toString(System.currentTimeMillis()));
		// Follows the same scheme as the delete action, with its own fixed request code.
		PendingIntent snoozePendingIntent = PendingIntent.getBroadcast(context, 234324244, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Action snoozeAction = new NotificationCompat.Action(DrawableIds.ic_action_snooze, context.getString(AppStringIds.snooze), snoozePendingIntent);
		ArrayList<NotificationCompat.Action> actions = new ArrayList<NotificationCompat.Action>();
		actions.add(deleteAction);
		actions.add(snoozeAction);

		if (AppUtils.isNotesApp())
		{
			// The notes variant and the recorder differ only in the small icon.
			com.IxneNix.JitCallRecorder.Common.NotificationHelper.showExpandedNotification(1976, DrawableIds.ic_notes_notification, "", title, message, pendingIntent, actions, false, true, false, "", false, null);
		}
		else
		{
			com.IxneNix.JitCallRecorder.Common.NotificationHelper.showExpandedNotification(1976, DrawableIds.ic_notification, "", title, message, pendingIntent, actions, false, true, false, "", false, null);
		}
	}

	/**
	 * Notifies about the call's saved row, which the notification opens.
	 */
	public static void showCallEndedNotification(final Context context, final long recordingId, final String phoneNumber)
	{
		// The party list holds just the contact found for the phone number; the recording row is
		// not read here.
		ArrayList<Contact> parties = new ArrayList<Contact>();
		parties.add(Contact.getByNumber(phoneNumber));

		Intent resultIntent = new Intent(context, AppUtils.isNotesApp() ? CommentDetailActivity.class : RecordingDetailActivity.class);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		if (AppUtils.isNotesApp())
		{
		}

		resultIntent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", recordingId);
		if (AppUtils.isNotesApp())
		{
		}
		resultIntent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_OPENED_FROM_NOTIFICATION", true);

		// The stack builder object will contain an artificial back stack for the
		// started Activity.
		// This ensures that navigating backward from the Activity leads out of
		// your application to the Home screen.
		PendingIntent pendingIntent;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			// Adds the back stack for the Intent (but not the Intent itself)
			stackBuilder.addParentStack(AppUtils.isNotesApp() ? CommentDetailActivity.class : RecordingDetailActivity.class);
			stackBuilder.addNextIntent(resultIntent);

			pendingIntent = stackBuilder.getPendingIntent((int)System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
		}
		else
		{
			pendingIntent = PendingIntent.getActivity(BaseApplication.contextOrDefault(null), (int)System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		String contactName = Contact.joinNames(context, parties);
		String title = String.format("%s %s", context.getString(AppStringIds.call_ended), contactName);
		String message = context.getString(AppStringIds.tap_to_add_note);

		if (AppUtils.isNotesApp())
		{
			// No actions are attached, unlike the call-saved notification, and the same ID 1976 is
			// passed.
			com.IxneNix.JitCallRecorder.Common.NotificationHelper.showExpandedNotification(1976, DrawableIds.ic_notes_notification, "", title, message, pendingIntent, null, false, true, false, "", false, null);
		}
		else
		{
			com.IxneNix.JitCallRecorder.Common.NotificationHelper.showExpandedNotification(1976, DrawableIds.ic_notification, "", title, message, pendingIntent, null, false, true, false, "", false, null);
		}

	}

	public static void showReminderNotification(final Context context, final long recordingId, final String title, final String message)
	{
		// Both values come from the clock, truncated to int. The notification ID also travels in
		// the snooze intent, so the receiver gets it along with the recording ID.
		int requestCode = (int)System.currentTimeMillis();
		int notificationId = (int)System.currentTimeMillis();

		Intent resultIntent = new Intent(context, AppUtils.isNotesApp() ? CommentDetailActivity.class : RecordingDetailActivity.class);

		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		if (AppUtils.isNotesApp())
		{
		}

		resultIntent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", recordingId);
		if (AppUtils.isNotesApp())
		{
		}
		resultIntent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_OPENED_FROM_NOTIFICATION", true);

		// The stack builder object will contain an artificial back stack for the
		// started Activity.
		// This ensures that navigating backward from the Activity leads out of
		// your application to the Home screen.
		PendingIntent pendingIntent;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			// Adds the back stack for the Intent (but not the Intent itself)
			stackBuilder.addParentStack(AppUtils.isNotesApp() ? CommentDetailActivity.class : RecordingDetailActivity.class);
			stackBuilder.addNextIntent(resultIntent);

			pendingIntent = stackBuilder.getPendingIntent((int)System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
		}
		else
		{
			pendingIntent = PendingIntent.getActivity(BaseApplication.contextOrDefault(null), (int)System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		Intent snoozeIntent = new Intent(context, SnoozeReminderNotificationReceiver.class);
		snoozeIntent.putExtra("EXTRA_RECORDING_ID", recordingId);
		snoozeIntent.putExtra("EXTRA_NOTIFICATION_ID", notificationId);
		snoozeIntent.setAction("DUMMY_SNOOZE_ACTION_" + Long.toString(System.currentTimeMillis()));
		// Unlike the call-saved snooze action, the request code here varies per reminder.
		PendingIntent snoozePendingIntent = PendingIntent.getBroadcast(context, requestCode, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Action snoozeAction = new NotificationCompat.Action(DrawableIds.ic_action_snooze, context.getString(AppStringIds.snooze), snoozePendingIntent);
		ArrayList<NotificationCompat.Action> actions = new ArrayList<NotificationCompat.Action>();
		actions.add(snoozeAction);

		if (AppUtils.isNotesApp())
		{
			com.IxneNix.JitCallRecorder.Common.NotificationHelper.showExpandedNotification(notificationId, DrawableIds.ic_notes_notification, "", title, message, pendingIntent, actions, false, true, true, "", true, null);
		}
		else
		{
			com.IxneNix.JitCallRecorder.Common.NotificationHelper.showExpandedNotification(notificationId, DrawableIds.ic_notification, "", title, message, pendingIntent, actions, false, true, true, "", true, null);
		}
	}
}
