package com.IxneNix.JitCallNote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;

/**
 * Resets the app's process-wide singletons, which otherwise keep the first test's Context, and
 * waits for work that the app hands to other threads.
 */
public final class AppTestSupport
{
	private static final String[] SINGLETONS = {
			"com.IxneNix.JitCallRecorder.database.RecordingDatabase",
			"com.IxneNix.JitCallRecorder.service.Schedule.SchedulerDatabase",
			"com.IxneNix.JitCallRecorder.Common.logging.LoggerDb",
			"com.IxneNix.JitCallRecorder.model.RecordManager",
			"com.IxneNix.JitCallRecorder.service.Licensing.AppLicenseManager",
			"com.IxneNix.JitCallRecorder.model.DateFormatter",
			"com.IxneNix.JitCallRecorder.service.ReminderManager",
			"com.IxneNix.JitCallRecorder.service.audio.MixerControls",
			"com.IxneNix.JitCallRecorder.service.CallRecorder",
			"com.IxneNix.JitCallRecorder.service.BluetoothHeadsetManager",
			"com.IxneNix.JitCallRecorder.service.Cloud.CloudManager" };

	private static Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	private AppTestSupport()
	{
	}

	/** Call from @Before: the device's contacts and call log, empty. */
	public static void installDevice()
	{
		clearSingletons();
		DeviceProvider.db = null;
		org.robolectric.Robolectric.setupContentProvider(DeviceProvider.class, "com.android.contacts");
		org.robolectric.Robolectric.setupContentProvider(DeviceProvider.class, "call_log");
	}

	/** Call from @After: drops the singletons and restores the uncaught-exception handler. */
	public static void reset() throws Exception
	{
		Field executorField = Class.forName("com.IxneNix.JitCallRecorder.Common.logging.LoggerDb").getDeclaredField("executor");
		executorField.setAccessible(true);
		java.util.concurrent.ThreadPoolExecutor executor = (java.util.concurrent.ThreadPoolExecutor) executorField.get(null);
		for (int i = 0; i < 200 && (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()); i++)
			Thread.sleep(10);
		clearSingletons();
		com.IxneNix.JitCallRecorder.model.Contact.reset();
		for (String cache : new String[] { "cacheByUri", "cacheByNumber", "numbersByUri" }) {
			Field field = com.IxneNix.JitCallRecorder.model.Contact.class.getDeclaredField(cache);
			field.setAccessible(true);
			((java.util.Map) field.get(null)).clear();
		}
		System.setProperty("jitcallrecorder.su", new java.io.File("stubs/device/su").getAbsolutePath());
		Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
	}

	/** Puts the app in the recorder edition's state, which the Notes build never enters. */
	public static void recorderState() throws ReflectiveOperationException
	{
		Field state = com.IxneNix.JitCallRecorder.Common.BaseApplication.class.getDeclaredField("state");
		state.setAccessible(true);
		state.set(null, com.IxneNix.JitCallRecorder.Common.ScreenType.Recording);
	}

	/** Drops the singletons, which may hold the Context of an earlier test (or none, after its onTerminate). */
	private static void clearSingletons()
	{
		try {
			for (String name : SINGLETONS) {
				Field field = Class.forName(name).getDeclaredField("instance");
				field.setAccessible(true);
				field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Idles the main looper until the condition holds or the time runs out. */
	public static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException
	{
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return condition.getAsBoolean();
	}

	/** The next activity that the given one started, waiting for background work to start it. */
	public static Intent nextStarted(Activity activity, long millis) throws InterruptedException
	{
		Intent[] found = new Intent[1];
		waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
		return found[0];
	}

	/** Appends the text of every shown TextView under the view, one per line. */
	public static void visibleTexts(android.view.View view, StringBuilder out)
	{
		if (view.getVisibility() != android.view.View.VISIBLE)
			return;
		if (view instanceof android.widget.TextView) {
			CharSequence text = ((android.widget.TextView) view).getText();
			if (text != null && text.length() > 0)
				out.append(text).append('\n');
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				visibleTexts(group.getChildAt(i), out);
		}
	}

	/** Starts the app as Android does (the manifest's launcher activity) and returns the screen that the splash opens. */
	public static Activity startApp() throws Exception
	{
		android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return follow(start(launch), 5000);
	}

	/** Creates, starts and resumes the activity that the Intent names. */
	public static Activity start(Intent intent) throws Exception
	{
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the next activity that the given one started, waiting for background work to start it. */
	public static Activity follow(Activity from, long millis) throws Exception
	{
		Intent next = nextStarted(from, millis);
		if (next == null)
			throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
		return start(next);
	}

	/**
	 * Plays the frames that slide the drawer to its end. Robolectric never draws the window and the
	 * paused looper's clock only moves on idleFor, while DrawerLayout slides its drawer in
	 * computeScroll, which a drawn frame calls: each frame advances the clock and draws the window.
	 */
	public static void settleDrawer(Activity activity)
	{
		android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			activity.getWindow().getDecorView().draw(canvas);
		}
	}
}
