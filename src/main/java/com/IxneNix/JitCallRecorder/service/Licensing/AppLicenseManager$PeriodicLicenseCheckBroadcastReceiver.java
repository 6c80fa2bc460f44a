/*
 * Handles two broadcasts: the periodic trigger queries every license, stores the result and
 * schedules the next run, and boot completion stores the context and schedules a check, so checks
 * recur through SchedulerDatabase tasks two hours apart.
 */
package com.IxneNix.JitCallRecorder.service.Licensing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.licensing.verify.proxy.client.LicenseQuery;

import java.util.ArrayList;

public class AppLicenseManager$PeriodicLicenseCheckBroadcastReceiver extends BroadcastReceiver {

	private LogWrapper log = new LogWrapper(AppLicenseManager$PeriodicLicenseCheckBroadcastReceiver.class, LogArea.Licensing);

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals("APP_LICENSE_MANAGER_SERVICE_INTERVAL_TRIGGERED_BROADCAST"))
		{
			// refresh license list in the background
			ArrayList licenseList = LicenseQuery.queryAllLicenses(context);
			// Whatever the query returned is stored with the current time, so fetchLicenseList
			// reuses it for the next two hours.
			AppLicenseManager.saveLicenseList(context, licenseList);
			AppLicenseManager.scheduleLicenseCheck();
		}
		else if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
		{
			BaseApplication.setContext(context);

			AppLicenseManager.scheduleLicenseCheck();
		}
	}

}
