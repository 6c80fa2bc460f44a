/*
 * Robolectric tests of the call flow. A phone-state or outgoing-call broadcast leads to
 * PhoneListenerService, which shows overlay windows and drives CallRecorder. When the call ends, a
 * Recording is saved and, in some tests, a notification with id 1976 is posted. Tests advance the
 * call by setting the shadow TelephonyManager's state, and setUp registers a proxy ITelephony that
 * reports that same state. Helpers poll with AppTestSupport.waitFor for windows, saved calls and
 * notifications that appear after the triggering step. Other tests call CallRecorder.create and
 * renameRecording directly to check the auto-record rules and file naming.
 */
package com.IxneNix.JitCallRecorder.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.IxneNix.JitCallNote.AppTestSupport;
import com.IxneNix.JitCallNote.DeviceProvider;
import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.RecordingMode;
import com.IxneNix.JitCallRecorder.data.store.RecordingSettings;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.Grouping;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.service.Schedule.ScheduledTaskIntentHandler;
import com.IxneNix.JitCallRecorder.view.CallNotesOverlay;
import com.IxneNix.JitCallRecorder.view.CommentsOverlayView;
import com.android.internal.telephony.ITelephony;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CallEngineTest
{
	private Application app;
	// Static: TelephonyManager caches the first ITelephony it is given for the whole run.
	private static TelephonyManager phone;

	@Before
	public void setUp() throws Exception
	{
		AppTestSupport.installDevice();
		app = RuntimeEnvironment.getApplication();
		// The proxy below answers getCallState from this same field, so one setCallState on its
		// shadow changes both views of the call state. asBinder returns a new Binder and every
		// other method returns null.
		phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The hidden ITelephony that TelephonyHook reaches answers with the shadow's call state.
		ShadowServiceManager.addBinderService(Context.TELEPHONY_SERVICE, ITelephony.class, (ITelephony) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class[] { ITelephony.class },
				(p, m, a) -> "getCallState".equals(m.getName()) ? (Object) phone.getCallState() : "asBinder".equals(m.getName()) ? new android.os.Binder() : null));
	}

	@After
	public void tearDown() throws Exception
	{
		// Lets the licence check thread end, so it can't save its refusal into the next test.
		Thread.sleep(1000);
		CallRecorder.release();
		AppTestSupport.reset();
	}

	/** Sends the phone-state broadcast and starts the service that the receiver started. */
	private void ring(String number) throws Exception
	{
		// The shadow is set to ringing before the broadcast, so anything reading the call state
		// sees a ringing call.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
		intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
		startCall(intent);
	}

	private void startCall(Intent intent) throws Exception
	{
		// The receiver gets the broadcast and starts the service. waitFor with a condition that
		// never holds acts as a 100 ms pause.
		app.sendBroadcast(intent);
		AppTestSupport.waitFor(() -> false, 100);
		Intent started;
		// Skips recorded service starts of other classes until the listener's Intent turns up. A
		// null ends the loop and fails the assertion below.
		while ((started = shadowOf(app).getNextStartedService()) != null
				&& !PhoneListenerService.class.getName().equals(started.getComponent().getClassName()))
			;
		assertNotNull("no service started", started);
		// Robolectric only records started services, so the service is built from the captured
		// Intent and its start command is run here.
		Robolectric.buildService(PhoneListenerService.class, started).create().startCommand(0, 1);
	}

	private CommentsOverlayView overlay() throws Exception
	{
		return windowView(CommentsOverlayView.class);
	}

	/** Waits for a window of the given view class and returns its view. */
	private <T extends View> T windowView(Class<T> type) throws Exception
	{
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		Object[] found = new Object[1];
		// Polls for up to 3000 ms over the views the shadow window manager holds. If several views
		// match, the last one wins; on timeout, null is cast and returned.
		AppTestSupport.waitFor(() -> {
			for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews())
				if (type.isInstance(v))
					found[0] = v;
			return found[0] != null;
		}, 3000);
		return type.cast(found[0]);
	}

	private static void tap(View view)
	{
		// Sends a touch down and a touch up at (10, 10) through dispatchTouchEvent, so views that
		// act on touch events receive them, which performClick would not deliver.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	private Recording savedCall() throws Exception
	{
		// Waits up to 3000 ms for any saved call, then requires exactly one. A test that saves
		// calls before the flow therefore cannot use this helper.
		AppTestSupport.waitFor(() -> RecordingDatabase.getInstance().getRecordingsSorted(Grouping.Date).size() > 0, 3000);
		ArrayList<Recording> calls = RecordingDatabase.getInstance().getRecordingsSorted(Grouping.Date);
		assertEquals(1, calls.size());
		return calls.get(0);
	}

	@Test
	public void recordButtonRecordsTheCallIntoTheRecordingFolder() throws Exception
	{
		// The notes app records MPEG-4 whatever the output-format setting says.
		new AppSettings().setOutputFormat(android.media.MediaRecorder.OutputFormat.THREE_GPP);
		// An idle state plus the new-outgoing-call broadcast sets up an outgoing call before it
		// connects.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		Intent dial = new Intent(Intent.ACTION_NEW_OUTGOING_CALL);
		dial.putExtra(Intent.EXTRA_PHONE_NUMBER, "+15550100");
		startCall(dial);
		CommentsOverlayView window = overlay();
		// Opens the voice recorder. A tap on its view starts recording, and a second tap stops it.
		window.findViewById(ResourceIds.voiceRecordingButton).performClick();
		tap(window.findViewById(ResourceIds.voiceRecorderView));
		assertTrue(CallRecorder.getInstance().isRecording());
		// Stopped before the looper runs: while recording, the waveform animates without end.
		tap(window.findViewById(ResourceIds.voiceRecorderView));
		assertFalse(CallRecorder.getInstance().isRecording());

		// Offhook starts the call. started is polled for up to 3000 ms, then going idle ends the
		// call and saves it.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		AppTestSupport.waitFor(() -> CallRecorder.getInstance().started, 3000);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		Recording call = savedCall();
		assertEquals(1, call.getFiles().size());
		File file = new File(call.getFiles().get(0));
		// The file lies directly in the configured recording folder, and its name ends in _1.m4a
		// even though THREE_GPP was set as the output format.
		assertEquals(new File(new AppSettings().getRecordingFolder()), file.getParentFile());
		// Unlicensed, the number is left out of the name.
		assertTrue(file.getName(), file.getName().matches("Recording_NA_\\d\\d_\\d\\d_\\d{4}_\\d\\d_\\d\\d_\\d\\d_1\\.m4a"));
		// isEnabled is false here, matching the way the other tests pass the incoming flag to
		// setEnabled.
		assertFalse("an outgoing call", call.isEnabled());
	}

	/** The recorder edition raises the volumes during a call recorded from the call audio, and puts them back. */
	@Test
	public void gainRaisesTheCallVolumesAndPutsThemBack() throws Exception
	{
		AppTestSupport.recorderState();
		AppSettings settings = new AppSettings();
		// With the popup off, the call audio as source, AAC encoding and every outgoing call
		// recorded, recording starts on offhook with no tap.
		settings.setPopupEnabled(false);
		settings.setAudioSource(android.media.MediaRecorder.AudioSource.VOICE_CALL);
		settings.setAudioEncoder(android.media.MediaRecorder.AudioEncoder.AAC);
		RecordingSettings all = new RecordingSettings();
		all.setMode(RecordingMode.All);
		settings.saveOutgoingCallSettings(all);
		android.media.AudioManager audio = (android.media.AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Voice-call volume is set to 3 and alarm volume to 2. That lets the checks tell a raised
		// stream, a restored stream and an untouched one apart.
		audio.setStreamVolume(android.media.AudioManager.STREAM_VOICE_CALL, 3, 0);
		audio.setStreamVolume(android.media.AudioManager.STREAM_ALARM, 2, 0);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		Intent dial = new Intent(Intent.ACTION_NEW_OUTGOING_CALL);
		dial.putExtra(Intent.EXTRA_PHONE_NUMBER, "+15550100");
		startCall(dial);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(AppTestSupport.waitFor(() -> CallRecorder.getInstance().isRecording(), 3000));
		// While recording, the voice-call stream sits at its maximum and the alarm stream stays at
		// 2.
		assertEquals(audio.getStreamMaxVolume(android.media.AudioManager.STREAM_VOICE_CALL), audio.getStreamVolume(android.media.AudioManager.STREAM_VOICE_CALL));
		assertEquals(2, audio.getStreamVolume(android.media.AudioManager.STREAM_ALARM));

		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		savedCall();
		// Once the call is saved, the voice-call volume is back at 3.
		assertEquals(3, audio.getStreamVolume(android.media.AudioManager.STREAM_VOICE_CALL));
	}

	/** Fires the next alarm and runs the scheduler service that it starts. */
	static void fireNextAlarm(Application app, long expectedDelay) throws Exception
	{
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertNotNull("no alarm set", alarm);
		// The next alarm must be due expectedDelay ms after now, within 60000 ms. Its
		// PendingIntent is then sent, and the scheduler service that send started is run as
		// startCall runs the listener.
		assertEquals(expectedDelay, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime(), 60000);
		alarm.operation.send();
		Intent started;
		while ((started = shadowOf(app).getNextStartedService()) != null
				&& !ScheduledTaskIntentHandler.class.getName().equals(started.getComponent().getClassName()))
			;
		Robolectric.buildService(ScheduledTaskIntentHandler.class, started).create().startCommand(0, 1);
	}

	/** An incoming call with a typed note; returns the "call saved" notification. */
	private Notification callSaved(NotificationManager nm) throws Exception
	{
		// Ring, answer, type a note in the overlay, hang up. The notification with id 1976 must
		// appear within 5000 ms, titled with the number, and the one saved call must hold the
		// note.
		ring("+15550100");
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		((EditText) overlay().findViewById(ResourceIds.comments)).setText("send the offer");
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(AppTestSupport.waitFor(() -> shadowOf(nm).getNotification(1976) != null, 5000));
		Notification n = shadowOf(nm).getNotification(1976);
		assertEquals("Call saved: +15550100", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("send the offer", savedCall().getNote());
		return n;
	}

	/**
	 * Behind the licence check that refused before (its saved state), Delete is refused with the
	 * full-version toast and the call stays; Snooze takes the notification away until the
	 * scheduler's alarm brings it back.
	 */
	@Test
	public void callSavedNotificationDeleteIsRefusedAndSnoozeRepostsIt() throws Exception
	{
		// This preference is written before the call flow starts, so it is already in place when
		// the licence state is read.
		app.getSharedPreferences("ALMP", Context.MODE_PRIVATE).edit().putString("LIS", "LNV").commit();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification saved = callSaved(nm);
		// Action 0 is Delete. Here it only shows the full-version toast.
		saved.actions[0].actionIntent.send();
		AppTestSupport.waitFor(() -> false, 200);
		assertEquals(app.getString(com.IxneNix.JitCallRecorder.AppStringIds.delete_enabled_on_full_version_only),
				org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// Advances the main looper six seconds and pauses again. The call must still hold its
		// note, so the refused delete removed nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		AppTestSupport.waitFor(() -> false, 300);
		assertEquals("send the offer", savedCall().getNote());

		// The notification is still posted with two actions. Action 1, Snooze, removes it.
		Notification again = shadowOf(nm).getNotification(1976);
		assertEquals(2, again.actions.length);
		again.actions[1].actionIntent.send();
		AppTestSupport.waitFor(() -> false, 200);
		assertNull(shadowOf(nm).getNotification(1976));
		// The snooze alarm must be due in about ten minutes, and firing it posts the notification
		// again.
		fireNextAlarm(app, 10 * 60 * 1000);
		assertTrue(AppTestSupport.waitFor(() -> shadowOf(nm).getNotification(1976) != null, 5000));
	}

	@Test
	public void autoRecordFollowsTheSettingsOfTheCallsDirection() throws Exception
	{
		// A headset proxy with one connected device is installed on the default adapter, so
		// shouldAutoRecord sees a connected headset.
		android.bluetooth.BluetoothHeadset headset = Shadow.newInstanceOf(android.bluetooth.BluetoothHeadset.class);
		android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
		shadowOf(headset).addConnectedDevice(adapter.getRemoteDevice("00:11:22:33:44:55"));
		shadowOf(adapter).setProfileProxy(android.bluetooth.BluetoothProfile.HEADSET, headset);
		AppSettings settings = new AppSettings();
		settings.setPopupEnabled(false);
		RecordingSettings all = new RecordingSettings();
		all.setMode(RecordingMode.All);
		settings.saveOutgoingCallSettings(all);
		// The last argument picks the settings: true reads the outgoing ones set to All, and false
		// reads the incoming ones, which this test leaves unset and which give false.
		assertTrue(CallRecorder.create(app, "+15550100", true).shouldAutoRecord());
		assertFalse(CallRecorder.create(app, "+15550100", false).shouldAutoRecord());
		// A connected headset stops it unless Bluetooth recording is on.
		settings.setEnableBluetoothRecording(false);
		assertFalse(CallRecorder.create(app, "+15550100", true).shouldAutoRecord());
	}

	@Test
	public void autoRecordListsPickTheContacts() throws Exception
	{
		DeviceProvider.addContact(1, "Ann", "+15550100");
		DeviceProvider.addContact(2, "Bob", "+15550111");
		Contact.reset();
		AppSettings settings = new AppSettings();
		settings.setPopupEnabled(false);
		RecordingSettings mode = new RecordingSettings();
		mode.setMode(RecordingMode.ContactsOnly);
		settings.saveIncomingCallSettings(mode);
		settings.setAutoRecordingBlackList(new ArrayList<>(Arrays.asList(Contact.getByNumber("+15550111"))));
		// Under ContactsOnly, Ann is recorded, Bob is excluded by the blacklist, and the unknown
		// number +15550199 is not recorded.
		assertTrue(CallRecorder.create(app, "+15550100", false).shouldAutoRecord());
		assertFalse(CallRecorder.create(app, "+15550111", false).shouldAutoRecord());
		assertFalse(CallRecorder.create(app, "+15550199", false).shouldAutoRecord());

		// The same settings object is switched to WhiteListOnly and saved again. Now only Bob, who
		// is on the whitelist, is recorded, and Ann is not.
		mode.setMode(RecordingMode.WhiteListOnly);
		settings.saveIncomingCallSettings(mode);
		settings.setAutoRecordingWhiteList(new ArrayList<>(Arrays.asList(Contact.getByNumber("+15550111"))));
		assertFalse(CallRecorder.create(app, "+15550100", false).shouldAutoRecord());
		assertTrue(CallRecorder.create(app, "+15550111", false).shouldAutoRecord());
	}

	@Test
	public void renameRecordingFilesTheCallByTimeAndDirection() throws Exception
	{
		File folder = app.getDir("calls", Context.MODE_PRIVATE);
		File file = new File(folder, "Recording_NA_1.m4a");
		file.createNewFile();
		// Only a time of day is parsed, and the expected name uses just that time as 14-05-09 plus
		// the direction.
		Recording call = new Recording(new java.text.SimpleDateFormat("HH:mm:ss").parse("14:05:09"));
		call.setEnabled(true);
		call.addFile(file.getPath());
		// The incoming call's file becomes 14-05-09_incoming.m4a in the same folder. The renamed
		// file exists, and a .nomedia file appears in that folder.
		String renamed = CallRecorder.renameRecording(folder.getPath(), call, file.getPath(), 0);
		assertEquals(new File(folder, "14-05-09_incoming.m4a").getPath(), renamed);
		assertTrue(new File(renamed).exists());
		assertTrue(new File(folder, ".nomedia").exists());
	}

	@Test
	public void firstTapOnTheCallButtonAsksForASecond() throws Exception
	{
		ring("+15550100");
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		// One click on the close button of the CallNotesOverlay window shows the "Tap twice"
		// toast.
		windowView(CallNotesOverlay.class).findViewById(ResourceIds.closeButton).performClick();
		assertEquals("Tap twice", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void incomingCallShowsNoteWindowAndSavesTheNote() throws Exception
	{
		new AppSettings().setCallRecordingSummaryNotificationEnabled(false);
		// An earlier call from the same number, one day old, with a note. The overlay must show
		// this note in previousComments.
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
		// There are two calls now. The new one sorts first as the newest and holds the typed note.
		assertEquals(2, calls.size());
		assertEquals("call back on Monday", calls.get(0).getNote());
		// The last saved Intent of the notification's content intent is started as an activity,
		// and the note must appear among its visible texts.
		Intent[] opened = shadowOf(n.contentIntent).getSavedIntents();
		Activity note = AppTestSupport.start(opened[opened.length - 1]);
		StringBuilder texts = new StringBuilder();
		AppTestSupport.visibleTexts(note.getWindow().getDecorView(), texts);
		assertTrue(texts.toString(), texts.toString().contains("call back on Monday"));
	}
}
