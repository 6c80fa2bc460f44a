package com.IxneNix.JitCallRecorder.service.Licensing;

import android.content.Context;
import android.content.SharedPreferences;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.DateUtils2;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.service.Schedule.ScheduledTask;
import com.IxneNix.JitCallRecorder.service.Schedule.SchedulerDatabase;
import com.licensing.verify.proxy.client.LicenseQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;

public class AppLicenseManager {

	// The only instance:
	private static AppLicenseManager instance = null;

	LogWrapper log = new LogWrapper(getClass(), LogArea.Licensing);

	private LicenseType licenseType;
	private int trialDays = 0; // only relevant if there is a trial period
	Hashtable licensesByName = new Hashtable();
	// License state of the last initialization
	LicenseState state = LicenseState.N;

	private AppLicenseManager()
	{
		log.startSession();
	}

	public static AppLicenseManager getInstance()
	{
		if (instance == null)
			instance = new AppLicenseManager();
		return instance;
	}

	/**
	 * Fetches the list of purchased licenses, from the saved copy if it is recent enough
	 * @param forceRefresh if true, the saved copy is ignored and the providers are queried
	 */
	ArrayList fetchLicenseList(Context context, LicenseProduct[] productsToCheck, boolean forceRefresh) {
		int itemIndex;
		ArrayList licenseList;
		SharedPreferences prefs = context.getSharedPreferences("ALMP", Context.MODE_PRIVATE);
		long lastVerifiedTime = prefs.getLong("LVLP", Long.MIN_VALUE);
		Date lastVerifiedDate = new Date(lastVerifiedTime);

		if (!forceRefresh && DateUtils2.isBefore(new Date(), DateUtils2.addMillis(lastVerifiedDate, 7200000L))) // Was verified less than two hours ago - don't check again, just fetch the licences list from preferences file
		{
			// Take all results that were saved when we last checked it
			String licensesJson = prefs.getString("FTRS", "");
			if (!licensesJson.equals("")) {
				try {
					JSONArray licensesJSONArr = new JSONArray(licensesJson);
					licenseList = new ArrayList();
					for (itemIndex = 0; itemIndex < licensesJSONArr.length(); itemIndex++)
						licenseList.add(licensesJSONArr.getString(itemIndex));

					log.debug("FNC");
					return licenseList;
				} catch (JSONException jsonException) {
					log.error(jsonException);
				}
			}
		}

		log.debug("FNSV");
		licenseList = new ArrayList();
		// Try all possible license providers
		for (LicenseProduct encryptedLicense: productsToCheck)
		{
			// Fetch the licenses
			licenseList = LicenseQuery.queryLicenses(context, encryptedLicense.getKey());
			if (licenseList.size() == 0 || ((String)licenseList.get(0)).equalsIgnoreCase(LicenseQuery.FAILURE)) // Empty or failed result
				continue; // try the next license provider

			// Save the list, so it can be reused without querying again:
			persistLicenses(licenseList, prefs);
			// Schedule the next periodic check:
			scheduleLicenseCheck();
			log.debug("FVFP " + encryptedLicense.getPackageName());
			break;
		}

		return licenseList;
	}

	void saveState(Context context, LicenseState state)
	{
		SharedPreferences prefs = context.getSharedPreferences("ALMP", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString("LIS", state.toString());
		prefsEditor.commit();
	}

	/**
	 * Sets up the licenses and starts checking them in the background.
	 * @param trialDays only relevant for a trial license type
	 * @param callback notified about the result of the check
	 * @param forceCheck if true, the saved copy of the licenses list is ignored
	 */
	private void initializeLicenses(final Context context, LicenseType licenseType, int trialDays, ArrayList licenseInfoList, final LicenseCallback callback, final boolean forceCheck)
	{
		this.trialDays = trialDays;
		this.licenseType = licenseType;

		refreshLicenseMap(licenseInfoList);

		int bypassCount = 0;
		boolean notifyCallback = true;
		for (AppLicense appLicense : (ArrayList<AppLicense>)licenseInfoList)
		{
			if (appLicense.isBypassed())
				bypassCount++;
		}

		if (bypassCount == licenseInfoList.size() && callback != null)
		{
			log.debug("Init - BH");
			state = LicenseState.BH;
			saveState(context, state);
			saveGlobalState("BH");
			callback.onLicensed();
			return;
		}

		boolean foundInstalledLicenseEncoder = false;

		LicenseProduct[] productsToCheck = BaseApplication.getInstance().getProducts();

		for (LicenseProduct encryptedLicense: productsToCheck)
		{
			if (AppUtils.isAppInstalled(context, encryptedLicense.getPackageName()))
		{
			// no need to check more then one.
			foundInstalledLicenseEncoder = true;
			break;
		}
		}

		if (!foundInstalledLicenseEncoder)
		{
			state = LicenseState.LNF;
			log.debug("Init - LNF");
			resetCheckTime(context); // as soon as the payment application will be installed, it needs to be checked
			if (callback != null)
				callback.onNotFound();
			return;
		}

		LicenseState currentState = loadState(context);
		if (currentState == LicenseState.LNV ||
				currentState == LicenseState.FNF ||
				currentState == LicenseState.E ||
				callback == null)
			notifyCallback = false;
		else
		{
			// Set all licences to be licensed. later will check the actual state:
			for (AppLicense license : (Collection<AppLicense>)licensesByName.values())
				license.setPurchased(true);
			callback.onLicensed();
		}

		Thread checkThread = new Thread(new LicenseCheckTask(this, context, productsToCheck, forceCheck, callback, notifyCallback));
		checkThread.start(); // may query the license providers
	}

	/**
	 * Saves a fetched list of purchases.
	 */
	public static void saveLicenseList(Context context, ArrayList validList)
	{
		SharedPreferences prefs = context.getSharedPreferences("ALMP", Context.MODE_PRIVATE);
		persistLicenses(validList, prefs);
	}

	/**
	 * Rebuilds the map of licenses by their lower-cased name.
	 */
	private void refreshLicenseMap(ArrayList licenseInfoList)
	{
		licensesByName.clear();
		for (AppLicense appLicense : (ArrayList<AppLicense>)licenseInfoList)
			licensesByName.put(appLicense.getName().toLowerCase().trim(), appLicense);
	}

	private static void persistLicenses(ArrayList list, SharedPreferences prefs)
	{
		SharedPreferences.Editor prefsEditor = prefs.edit();
		JSONArray licensesJSONArr = new JSONArray();
		for (String productKey : (ArrayList<String>)list)
		{
			licensesJSONArr.put(productKey);
		}
		prefsEditor.putString("FTRS", licensesJSONArr.toString());
		prefsEditor.putLong("LVLP", new Date().getTime());
		prefsEditor.commit();
	}

	private LicenseState loadState(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("ALMP", Context.MODE_PRIVATE);
		String currentStateName = prefs.getString("LIS", LicenseState.N.toString());
		return LicenseState.valueOf(currentStateName);
	}

	void saveGlobalState(String stateName)
	{
		SharedPreferences prefs = BaseApplication.getInstance().getSharedPreferences("ALMP", Context.MODE_PRIVATE);
		String oldGlobalStateName = prefs.getString("GALS", "");
		if (!stateName.equals(oldGlobalStateName))
		{
			BaseApplication.trackEventWithLabel("Licensing", "LIS", stateName);
			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putString("GALS", stateName);
			prefsEditor.commit();
		}
	}

	final void resetCheckTime(Context context)
	{
		// Mark that a license check will be due at the next application use:
		SharedPreferences prefs = context.getSharedPreferences("ALMP", Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = prefs.edit();
		preferencesEditor.putLong("LVLP", Long.MIN_VALUE);
		preferencesEditor.commit();
	}

	static void scheduleLicenseCheck()
	{
		// Next check is due two hours from now
		Date nextCheck = DateUtils2.addMillis(DateUtils2.truncateToMinute(new Date()), 7200000L);
		SchedulerDatabase.getInstance().setTask(new ScheduledTask("APP_LICENSE_MANAGER", 120776L,
				"APP_LICENSE_MANAGER", "APP_LICENSE_MANAGER_SERVICE_INTERVAL_TRIGGERED_BROADCAST", nextCheck, true));
	}

	final void onVerifyComplete(){
	}

	public AppLicense getLicense(String licenseName)
	{
		String licenseKey = licenseName.toLowerCase().trim();
		if (licensesByName.containsKey(licenseKey))
			return (AppLicense)licensesByName.get(licenseKey);
		else
			return null;
	}


	public void initialize(Context context, LicenseCallback hostActivity)
	{
		initialize(context, hostActivity, false);
	}

	/**
	 * Initializes all the licenses for the application.
	 */
	public void initialize(Context context, LicenseCallback hostActivity, boolean forceRefresh)
	{
		initializeLicenses(context, BaseApplication.getInstance().getLicense(), 0,
				BaseApplication.getInstance().getItemList(), hostActivity, forceRefresh);
	}

	public boolean isLicensed(Context context)
	{
		LicenseState currentState = loadState(context);
		switch (currentState)
		{
			case BH:
			case S:
			case E:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Compares the end of the trial period, counted from the install date, with the current date.
	 */
	public boolean isTrialActive()
	{
		switch(licenseType)
		{
			case Trial:
				return DateUtils2.isBefore(DateUtils2.addMillis(BaseApplication.getInstallDate(), trialDays * 86400000L), new Date());
			default:
				return false;
		}
	}

}
