package com.IxneNix.JitCallRecorder.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallNote.DeviceProvider;
import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.Grouping;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.view.CommentsOverlayView;
import com.android.internal.telephony.ITelephony;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CallEngineTest
{
	private Application app;
	private TelephonyManager phone;

	@Before
	public void setUp() throws Exception
	{
		AppTestSupport.installDevice();
		app = RuntimeEnvironment.getApplication();
		phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The hidden ITelephony that TelephonyHook reaches answers with the shadow's call state.
		ShadowServiceManager.addBinderService(Context.TELEPHONY_SERVICE, ITelephony.class, (ITelephony) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { ITelephony.class },
				(p, m, a) -> "getCallState".equals(m.getName()) ? (Object) phone.getCallState() : "asBinder".equals(m.getName()) ? new android.os.Binder() : null));
	}

	@After
	public void tearDown() throws Exception
	{
		CallRecorder.release();
		AppTestSupport.reset();
	}

	/** Sends the phone-state broadcast and starts the service that the receiver started. */
	private void ring(String number) throws Exception
	{
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
		intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
		app.sendBroadcast(intent);
		AppTestSupport.waitFor(() -> false, 100);
		Intent started;
		while ((started = shadowOf(app).getNextStartedService()) != null
				&& !PhoneListenerService.class.getName().equals(started.getComponent().getClassName()))
			;
		assertNotNull("no service started", started);
		Robolectric.buildService(PhoneListenerService.class, started).create().startCommand(0, 1);
	}

	private CommentsOverlayView overlay() throws Exception
	{
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		CommentsOverlayView[] found = new CommentsOverlayView[1];
		AppTestSupport.waitFor(() -> {
			for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews())
				if (v instanceof CommentsOverlayView)
					found[0] = (CommentsOverlayView) v;
			return found[0] != null;
		}, 3000);
		return found[0];
	}

	@Test
	public void incomingCallShowsNoteWindowAndSavesTheNote() throws Exception
	{
		new AppSettings().setCallRecordingSummaryNotificationEnabled(false);
		Recording earlier = new Recording(new Date(System.currentTimeMillis() - 86400000L));
		earlier.setPhoneNumber("+15550100");
		earlier.setNote("asked about the invoice");
		earlier.save();

		ring("+15550100");
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		CommentsOverlayView window = overlay();
		assertNotNull("no note window", window);
		assertTrue(((TextView) window.findViewById(ResourceIds.previousComments)).getText().toString().contains("asked about the invoice"));
		((EditText) window.findViewById(ResourceIds.comments)).setText("call back on Monday");

		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(AppTestSupport.waitFor(() -> shadowOf(nm).getNotification(1976) != null, 3000));
		Notification n = shadowOf(nm).getNotification(1976);
		assertEquals("Tap to add a note", n.extras.getString(Notification.EXTRA_TEXT));

		// One new call, holding the typed note, and the notification opens it.
		ArrayList<Recording> calls = RecordingDatabase.getInstance().getRecordingsSorted(Grouping.Date);
		assertEquals(2, calls.size());
		assertEquals("call back on Monday", calls.get(0).getNote());
		Intent[] opened = shadowOf(n.contentIntent).getSavedIntents();
		Activity note = AppTestSupport.start(opened[opened.length - 1]);
		StringBuilder texts = new StringBuilder();
		AppTestSupport.visibleTexts(note.getWindow().getDecorView(), texts);
		assertTrue(texts.toString(), texts.toString().contains("call back on Monday"));
	}
}
