/*
 * Abstract application base that keeps static handles to the running instance and a context, sets
 * up locale, crash logging and the Bluetooth headset manager at startup, and reports screen
 * starts, stops and events to Google Analytics through a lazily built tracker. Static helpers such
 * as trackEvent and onActivityStart go through getInstance and do nothing while no instance
 * exists. The tracker's user id comes from getUniqueUserId, which stores it in the APP_PREFS
 * preferences so it stays the same across launches. Subclasses supply licensing, store, label and
 * tracking-id details through the abstract methods.
 */
package com.IxneNix.JitCallRecorder.Common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.Crypto;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.service.BluetoothHeadsetManager;
import com.IxneNix.JitCallRecorder.service.CallRecorder;
import com.IxneNix.JitCallRecorder.service.Licensing.LicenseProduct;
import com.IxneNix.JitCallRecorder.service.Licensing.LicenseType;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public abstract class BaseApplication extends Application {

	/**
	 * Shared screen state that starts as Undefined; subclasses can change it and getAppState reads
	 * it.
	 */
	protected static ScreenType state = ScreenType.Undefined;
	private static BaseApplication instance;

	/**
	 * Context that getContext returns. The constructor sets it, onCreate replaces it with the
	 * application context, and onTerminate clears it; initContext fills it only while it is null,
	 * whereas setContext always overwrites it.
	 */
	private static Context appContext;
	private static String packageTag;
	private static boolean initialized = false;
	/**
	 * Built on the first getTracker call and reused afterwards, under getTracker's lock.
	 */
	private com.google.android.gms.b.l tracker;
	protected int counter;
	private AppSettings settings = new AppSettings();

	public BaseApplication() {
		// Publishing the context and instance at construction lets the static helpers work before
		// onCreate runs.
		appContext = this;
		instance = this;
	}

	public static void onActivityStart(Activity act) {
		if (BaseApplication.getInstance() != null) {
			BaseApplication.getInstance().trackActivityStart(act);
		}
	}

	public static void initContext(Context context) {
		if (appContext == null)
			appContext = context;
	}

	public static void trackEvent(String category, String action) {
		BaseApplication.trackEventWithLabel(category, action, "");
	}

	public static void trackEventWithLabel(String category, String action,
			String label) {
		if (BaseApplication.getInstance() != null) {
			BaseApplication.getInstance().sendEvent(category, action, label);
		}
	}

	public static void onActivityStop(Activity act) {
		if (BaseApplication.getInstance() != null) {
			BaseApplication.getInstance().trackActivityStop(act);
		}
	}

	public static void setContext(Context context) {
		appContext = context;
	}

	private void sendEvent(String category, String action, String label) {
		try {
			com.google.android.gms.b.l _tracker = getTracker();

			com.google.android.gms.b.g evtBuilder = new com.google.android.gms.b.g()
					.a(toTrackingParam(category)).b(
							toTrackingParam(action));
			// A null or empty label is left off the event, so trackEvent sends only the category
			// and the action.
			if (!TextUtils.isEmpty(label))
				evtBuilder = evtBuilder.c(label);

			_tracker.a(evtBuilder.a());
		} catch (Exception e) {
			LogWrapper logger = new LogWrapper(this.getClass(), LogArea.UI);
			logger.errorWithTrace("E reporting category: " + category
					+ ", action: " + action + " to Google Analytics", e);
		}
	}

	/**
	 * Spaces become underscores, so "New app install" is sent as "New_app_install"; a null input
	 * throws NullPointerException.
	 */
	protected String toTrackingParam(String input) {
		return input.replace(" ", "_");
	}

	public static Context contextOrDefault(Context context) {
		// The stored context wins, and the argument is used only when none is stored. getContext
		// passes null, so it returns null until a context has been set.
		return appContext != null ? appContext : context;
	}

	private void trackActivityStart(Activity act) {
		getTracker();

		com.google.android.gms.b.c.a(this).a(act);
	}

	public abstract void onAppInit();

	public abstract void onAppReady();

	private void trackActivityStop(Activity act) {
		getTracker();

		com.google.android.gms.b.c.a(this).c(act);
	}
	
	private String getUniqueUserId(){
		Date startDate = new Date();
		SharedPreferences settings = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
		String uid = settings.getString("GA_UID", "");
		// A new id is computed only while GA_UID is empty; later calls return the saved value.
		if (TextUtils.isEmpty(uid)) {
			try {
				String accountName = AccountUtils.getAccountName(this);
				// The id comes from a nested Crypto.deriveKeys call over the account name and the
				// package name.
				uid = Crypto.deriveKeys(accountName,
						Crypto.deriveKeys(accountName, getPackageName())).toString();
			} catch (Exception e) {
				// If the account lookup or the derivation throws, a random UUID is stored instead,
				// so an id is still persisted.
				uid = UUID.randomUUID().toString();
			}
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("GA_UID", uid);
			// commit writes synchronously, so the id is saved before this method returns it.
			editor.commit();
		}
		Date endDate = new Date();
		// Elapsed milliseconds for the lookup, logged at debug level along with the id.
		long timeTaken = endDate.getTime()-startDate.getTime();
		new LogWrapper(getClass(), LogArea.Licensing).debug("getUniqueUserID took "+timeTaken+"ms, result: "+uid);
		return uid;
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public static ScreenType getAppState() {
		return state;
	}

	public static Context getContext() {
		return contextOrDefault(null);
	}

	public static String getAppTag() {
		return packageTag;
	}

	/**
	 * The application's label as the launcher shows it.
	 */
	public static String getAppTitle() {
		Context context = getContext();
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/**
	 * The package id that the store lists the app under.
	 */
	public String getStoreAppId() {
		return getPackageName();
	}

	public static Date getInstallDate() {
		Date installDate = new Date();
		// If the package lookup fails for any reason, including appContext still being null, the
		// current time is returned.
		try {
			PackageManager pm = appContext.getPackageManager();
			PackageInfo pi;
			pi = pm.getPackageInfo(appContext.getPackageName(), 0);
			installDate = new Date(pi.firstInstallTime);
		} catch (Throwable e) {
			// do nothing, use current time as install date
		}
		return installDate;
	}
	
	/**
	 * Re-applies the locale code saved in settings; onConfigurationChanged calls it on every
	 * configuration change.
	 */
	private void applySettings(){
		settings.changeLocale(appContext, settings.getLocale().getCode());
	}
	
	protected abstract int getTrackingId();
	public abstract boolean isFullVersion();
	public abstract LicenseType getLicense();
	public abstract ArrayList getItemList();
	public abstract String getStoreKey();
	public abstract String getLabel();
	public abstract LicenseProduct[] getProducts();
	public abstract String getSku();
	
	/**
	 * Being synchronized means concurrent first calls build only one tracker. The user id is
	 * attached once, when the tracker is created.
	 */
	public synchronized com.google.android.gms.b.l getTracker() {
		if (tracker == null) {
			com.google.android.gms.b.c analytics = com.google.android.gms.b.c
					.a(this);
			tracker = analytics.a(getTrackingId());
			tracker.a(true);
			tracker.a("&uid", getUniqueUserId());
		}

		return tracker;
	}	

	public void recordFirstInstall() {
		SharedPreferences settings = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
		// FIRST_USAGE defaults to true. The install event is sent once, and the flag is then saved
		// as false, so later runs skip it.
		boolean firstRun = settings.getBoolean("FIRST_USAGE", true);
		if (firstRun) {
			// do stuff at first run
			BaseApplication.trackEvent("App_Installs", "New app install");
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("FIRST_USAGE", false);
			editor.commit();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	  // Refresh the saved locale to reflect its real state
	  applySettings();
	}
	
	@Override
	public void onCreate() {
		settings.applyLocaleConfiguration(this);
	  super.onCreate();
		
		// When it is available, the application context replaces the instance the constructor
		// stored.
		if (getApplicationContext() != null)
			appContext = getApplicationContext();
		
		final BaseApplication self = this;
		// getAppTag returns this name afterwards; it is null before onCreate runs.
		packageTag = self.getAppName();
		
		CallRecorder.ignoreSetting(false, Integer.MAX_VALUE);

		// Created here, so the headset proxy is connected before the first call.
		BluetoothHeadsetManager.getInstance();

		CrashLogger.install(settings.getRecordingFolder());
		// Computes and persists the analytics user id at startup, so getTracker finds it already
		// stored.
		getUniqueUserId();
	}

	@Override
	public void onTerminate() {
		new LogWrapper(this.getClass(), LogArea.CallRecording).debug("onTerminate");
		super.onTerminate();
		// The headset manager is released with this context before appContext is cleared.
		BluetoothHeadsetManager.getInstance().release(this);
		appContext = null;
	}
	
	public String getAppName(){
		return AppUtils.getAppName(this, "IxneNix.JitCallRecorder");
	}
}
