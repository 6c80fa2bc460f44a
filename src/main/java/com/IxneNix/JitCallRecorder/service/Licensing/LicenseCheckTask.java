/*
 * Background check that AppLicenseManager.initializeLicenses runs on its own thread. The list from
 * fetchLicenseList yields three outcomes: an empty list gives FNF, a leading FAILURE marker gives
 * E or LNV, and anything else gives S with the matching licenses marked purchased; each outcome
 * saves the manager's state, records a global label and may inform the callback.
 */
package com.IxneNix.JitCallRecorder.service.Licensing;

import android.content.Context;

import com.licensing.verify.proxy.client.LicenseQuery;
import com.licensing.verify.proxy.model.QueryResult;
import com.licensing.verify.proxy.model.QueryResultType;

import java.util.ArrayList;
import java.util.Collection;

class LicenseCheckTask implements Runnable {
	final Context context;
	final LicenseProduct[] sources;
	final boolean forceRefresh;
	final LicenseCallback callback;
	final AppLicenseManager manager;
	/**
	 * True when initialization already reported onLicensed; the success and error paths then stay
	 * silent, but the empty and failure paths still report.
	 */
	final boolean notifyCallback;

	LicenseCheckTask(AppLicenseManager manager, Context context, LicenseProduct[] sources,
	                 boolean forceRefresh, LicenseCallback callback, boolean notifyCallback) {
		this.manager = manager;
		this.context = context;
		this.sources = sources;
		this.forceRefresh = forceRefresh;
		this.callback = callback;
		this.notifyCallback = notifyCallback;
	}

	@Override
	public void run() {
		try {

			long startTime = System.currentTimeMillis();

			// Returns the saved list if it was verified under two hours ago and forceRefresh is
			// false; otherwise the providers are queried.
			ArrayList licenseList = manager.fetchLicenseList(context, sources, forceRefresh);

			long elapsedTime = System.currentTimeMillis() - startTime;
			manager.log.debug("Init - query took " + String.valueOf(elapsedTime) + "ms");

			//Conclude licenses
			if (licenseList.size() == 0) //Failed to fetch the licenses list, or there are no purchases at all?
			{
				manager.log.debug("FNF " + context.getPackageName());

				// Set all licences to be un-licensed
				for (AppLicense license : (Collection<AppLicense>) manager.licensesByName.values())
					license.setPurchased(false);

				manager.state = LicenseState.FNF;

				// Clears the last verification time so the next fetch queries the providers
				// instead of the saved list.
				manager.resetCheckTime(context);
				manager.saveState(context, manager.state);
				manager.saveGlobalState("NL");
				if (callback != null)
					callback.onNoLicenses();
			} else if (((String) licenseList.get(0)).equalsIgnoreCase(LicenseQuery.FAILURE)) // Failed verification?
			{
				// A failure list holds the marker, then a QueryResult name, a QueryResultType name
				// and a numeric code; a shorter or malformed list throws and ends in the catch
				// below.
				QueryResult result = QueryResult.valueOf((String) licenseList.get(1));
				QueryResultType resultType = QueryResultType.valueOf((String) licenseList.get(2));
				int responseCode = Integer.parseInt((String) licenseList.get(3));
				manager.log.warning("FVL: Result: " + result + ", Result Type: " + resultType
						+ ", Code: " + responseCode);

				manager.onVerifyComplete();

				// ApplicationError keeps the purchased flags and the check time, and its state E
				// still counts as licensed in isLicensed; any other failure clears all flags.
				if (resultType == QueryResultType.ApplicationError) {
					manager.state = LicenseState.E;

					manager.saveState(context, manager.state);
					manager.saveGlobalState("ILCNM");
					if (callback != null)
						callback.onNotLicensed();
				} else {
					// Set all licences to be un-licensed
					for (AppLicense license : (Collection<AppLicense>) manager.licensesByName.values())
						license.setPurchased(false);
					manager.state = LicenseState.LNV;

					manager.saveState(context, manager.state);
					manager.resetCheckTime(context);
					manager.saveGlobalState("ILCN");
					if (callback != null)
						callback.onNotLicensed();
				}
			} else //No problems with fetching and verifying the list of licences, we have a list
			{
				manager.log.debug(licenseList.size() + " FS");

				// Set all licences to be un-licensed
				for (AppLicense license : (Collection<AppLicense>) manager.licensesByName.values())
					license.setPurchased(false);

				// And set the true activated ones to be licensed:
				for (String name : (ArrayList<String>) licenseList) {
					// Both sides are lower-cased and trimmed, so a fetched "Pro " marks the
					// license named "pro"; fetched names without a license are ignored.
					if (manager.licensesByName.containsKey(name.toLowerCase().trim()))
						((AppLicense) manager.licensesByName.get(name.toLowerCase().trim()))
								.setPurchased(true);
				}

				manager.onVerifyComplete();
				manager.state = LicenseState.S;
				manager.saveState(context, manager.state);
				manager.saveGlobalState("VL");
				if (!notifyCallback && callback != null)
					callback.onLicensed();
			}
		} catch (Throwable e) {
			manager.log.errorWithTrace("Failed initializing", e);
			// This state is not saved, so the next initialization still loads the previously saved
			// state.
			manager.state = LicenseState.E;
			if (!notifyCallback && callback != null)
				callback.onError();
		}
	}
}
