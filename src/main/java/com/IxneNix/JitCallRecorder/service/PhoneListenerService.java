package com.IxneNix.JitCallRecorder.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.model.CallEventListener;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.service.Licensing.AppLicenseManager;

import java.util.Date;

/**
 * Started by PhoneStateReceiver for each new call. It creates the call's CallRecorder, watches the
 * call state through TelephonyHook and, when the call ends, saves the call and posts the
 * notification.
 */
public class PhoneListenerService extends Service implements CallEventListener
{
	static final String EXTRA_NUMBER = "EXTRA_NUMBER";
	static final String EXTRA_OUTGOING = "EXTRA_OUTGOING";

	LogWrapper logger = new LogWrapper(PhoneListenerService.class, LogArea.CallRecording);

	final Object lock = new Object();

	/**
	 * Start of the newest call-log entry, read by ServiceInitTask.
	 */
	Date callStartTime;

	private TelephonyHook hook;

	private String phoneNumber;

	/**
	 * Cancels the call notifications (call ended, call saved and undo delete share id 1976).
	 */
	public static void cancelNotifications(Context context)
	{
		NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNM.cancel(1976);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (intent != null)
		{
			phoneNumber = intent.getStringExtra(EXTRA_NUMBER);
			boolean outgoing = intent.getBooleanExtra(EXTRA_OUTGOING, false);
			logger.info("Call detected, outgoing: " + outgoing);

			new Thread(new ServiceInitTask(this)).start();

			CallRecorder callRecorder = CallRecorder.create(this, phoneNumber, outgoing);
			if (callRecorder != null)
				callRecorder.setCallback(this);

			if (hook != null)
				hook.unhook();
			hook = new TelephonyHook(this, new PhoneCallStateHandler(this));
			// An incoming watch ends at the first IDLE; an outgoing one waits for OFFHOOK first.
			hook.hook(!outgoing);
		}
		return START_NOT_STICKY;
	}

	/**
	 * Ends the call's recorder: succeeded is false when the call state could not be followed.
	 */
	void stopRecording(boolean succeeded)
	{
		synchronized (lock)
		{
			if (hook != null)
				hook.unhook();

			CallRecorder callRecorder = CallRecorder.getInstance();
			if (callRecorder != null)
			{
				callRecorder.finish(this, succeeded);
				// finish() deleted the recording of a call that never started, so nothing is
				// reported for it.
				if (callRecorder.started || callRecorder.userRequested)
					callRecorder.notifyResult(this);
				CallRecorder.release();
			}
			stopSelf();
		}
	}

	/**
	 * A succeeded call is saved with its note and files. With both call-end notifications on, the
	 * "call saved" notification follows the licence check; otherwise CallRecorder decides on the
	 * basic "call ended" one.
	 */
	@Override
	public void onCallEvent(Recording recording, RecordingState recordingState, boolean nothingCaptured, boolean userRequested)
	{
		if (nothingCaptured)
			NotificationHelper.showRecordingFailedNotification(this);

		if (recordingState != RecordingState.Succeeded)
			return;

		CallRecorder.processRecordingFiles(recording, true);
		// The call's party is its number's contact, or an unknown one holding the number.
		if (recording.getParties().isEmpty())
			recording.getParties().add(Contact.getByNumber(phoneNumber));
		recording.save();

		AppSettings settings = new AppSettings();
		if (settings.isCallEndNotificationEnabled() && settings.isCallRecordingSummaryNotificationEnabled())
			AppLicenseManager.getInstance().initialize(this, new LicensingStateCallbackOne(this, recording.getId()));
		else
			CallRecorder.uploadRecording(recording, this, phoneNumber);
	}
}
