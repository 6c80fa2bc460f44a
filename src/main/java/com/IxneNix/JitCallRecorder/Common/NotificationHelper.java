/*
 * Builds and posts notifications with NotificationCompat, taking its context from
 * BaseApplication.contextOrDefault(null). buildNotification makes a compact one whose body is a
 * RemoteViews. buildExpandedNotification adds a title, big text and optional action buttons. Each
 * show method builds through its matching builder and posts the result under the given id, and
 * cancelNotification removes a notification by id. Both builders share one sound and vibration
 * rule.
 */
package com.IxneNix.JitCallRecorder.Common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationHelper
{
    public static Notification buildNotification(int icon, CharSequence ticker,
	    PendingIntent intent, boolean sticky, boolean autoCancel,
	    boolean playSound, String notificationSound, boolean vibrate,
	    RemoteViews remoteView)
    {
	NotificationCompat.Builder builder = new NotificationCompat.Builder(
		BaseApplication.contextOrDefault(null)).setSmallIcon(icon)
		.setWhen(System.currentTimeMillis()).setTicker(ticker).setPriority(NotificationCompat.PRIORITY_HIGH)
		.setContentIntent(intent).setAutoCancel(autoCancel).setOngoing(sticky).setContent(remoteView);
	
	// default sound only when no custom sound is given
	int defaults = 0;
	
	if (playSound)
	{
	    // When playSound is true, notificationSound must not be null, because equals is called on
	    // it. An empty string selects the system default sound.
	    if (notificationSound.equals(""))
	    {
		defaults = Notification.DEFAULT_SOUND;
	    }
	    else
	    {
		// A custom sound leaves DEFAULT_SOUND out of the flags, so the default does not replace
		// the given URI.
		builder.setSound(Uri.parse(notificationSound));
	    }
	}
	
	// Vibration is ORed in. For example, playSound true with an empty sound and vibrate true gives
	// DEFAULT_SOUND | DEFAULT_VIBRATE.
	if (vibrate)
	    defaults |= Notification.DEFAULT_VIBRATE;
	
	// With no flags chosen, setDefaults is skipped and the builder keeps its own defaults.
	if (defaults != 0)
	    builder.setDefaults(defaults);
	
	return builder.build();
	
    }
    
    public static Notification buildExpandedNotification(int icon,
	    CharSequence tickerText, CharSequence contentTitle,
	    CharSequence contentText, PendingIntent intent,
	    ArrayList<NotificationCompat.Action> actions, boolean sticky, boolean autoCancel,
	    boolean playSound, String notificationSound, boolean vibrate,
	    RemoteViews remoteView)
    {
	// The expanded builder leaves the RemoteViews out when it is null, so the standard title and
	// text layout is used instead.
	NotificationCompat.Builder builder = new NotificationCompat.Builder(
		BaseApplication.contextOrDefault(null))
		.setSmallIcon(icon)
		.setWhen(System.currentTimeMillis())
		.setTicker(tickerText)
		.setContentTitle(contentTitle)
		.setPriority(NotificationCompat.PRIORITY_HIGH)
		.setContentIntent(intent)
		.setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
		.setContentText(contentText).setAutoCancel(autoCancel)
		.setOngoing(sticky);
	
	if (remoteView != null)
	    builder.setContent(remoteView);
	
	if (actions != null)
	{
	    // Each action is rebuilt from its icon, title and intent alone, so any other fields set on
	    // the Action objects are not carried over.
	    for (NotificationCompat.Action action : actions)
		builder.addAction(action.icon, action.title, action.actionIntent);
	}
	
	// default sound only when no custom sound is given
	int defaults = 0;
	
	if (playSound)
	{
	    if (notificationSound.equals(""))
	    {
		defaults = Notification.DEFAULT_SOUND;
	    }
	    else
	    {
		builder.setSound(Uri.parse(notificationSound));
	    }
	}
	
	if (vibrate)
	    defaults |= Notification.DEFAULT_VIBRATE;
	
	if (defaults != 0)
	    builder.setDefaults(defaults);
	
	return builder.build();
    }
    
    public static void cancelNotification(int notificationId)
    {
	NotificationManager notificationManager = (NotificationManager)
			BaseApplication.contextOrDefault(null).getSystemService(
				Context.NOTIFICATION_SERVICE);
	notificationManager.cancel(notificationId);
    }
    
    public static void showNotification(int notificationId, int icon,
	    CharSequence tickerText, PendingIntent intent, boolean sticky,
	    boolean autoCancel, boolean playSound, String notificationSound,
	    boolean vibrate, RemoteViews remoteView)
    {
	Notification notification = buildNotification(icon, tickerText, intent,
		sticky, autoCancel, playSound, notificationSound, vibrate,
		remoteView);
	
	NotificationManager notificationManager = (NotificationManager)
			BaseApplication.contextOrDefault(null).getSystemService(
				Context.NOTIFICATION_SERVICE);
	// Posting under an id that is already showing replaces that notification instead of adding a
	// second one.
	notificationManager.notify(notificationId, notification);
    }
    
    public static void showExpandedNotification(int id, int icon,
	    CharSequence tickerText, CharSequence contentTitle,
	    CharSequence contentText, PendingIntent intent,
	    ArrayList<NotificationCompat.Action> actions, boolean sticky, boolean autoCancel,
	    boolean playSound, String notificationSound, boolean vibrate,
	    RemoteViews remoteView)
    {
	Notification notification = buildExpandedNotification(icon, tickerText, contentTitle,
		contentText, intent, actions, sticky, autoCancel, playSound, notificationSound, vibrate,
		remoteView);
	
	NotificationManager notificationManager = (NotificationManager)
			BaseApplication.contextOrDefault(null).getSystemService(
				Context.NOTIFICATION_SERVICE);
	notificationManager.notify(id, notification);
    }
}
