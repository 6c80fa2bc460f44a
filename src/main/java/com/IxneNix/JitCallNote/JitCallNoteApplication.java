/*
 * Application class for the notes build: it reports a freemium license and no full version, offers
 * a one-item license list and two license products, and sets the screen state to notes after the
 * base onCreate. onAppReady sets the inherited counter from the license state or the installed
 * version code. It then passes that value, through getUniqueUserId, to the recording database as
 * its maximum query result size.
 */
package com.IxneNix.JitCallNote;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ScreenType;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.service.Licensing.AppLicense;
import com.IxneNix.JitCallRecorder.service.Licensing.AppLicenseManager;
import com.IxneNix.JitCallRecorder.service.Licensing.AvailabilityType;
import com.IxneNix.JitCallRecorder.service.Licensing.LicenseProduct;
import com.IxneNix.JitCallRecorder.service.Licensing.LicenseType;
import com.IxneNix.JitCallRecorder.service.Licensing.language.HebrewTextDetector;

import java.util.ArrayList;

public class JitCallNoteApplication extends BaseApplication
{	
	/**
	 * Product identifier that getItemList pairs with featureTitle to build its single license
	 * entry.
	 */
	public static String fullLicenseId = "com.IxneNix.JitCallRecorder.FullLicense";
	public static String featureTitle = "Full Call Recording";
	
	@Override
	protected int getTrackingId()
	{
		return R.xml.ga_notes_tracker;
	}

	@Override
	public void onAppInit()
	{

	}

	@Override
	public void onAppReady()
	{
		// The license is looked up by featureTitle. An available license lifts the limit to
		// Integer.MAX_VALUE; otherwise version code 7 or above gives 10, and a lower code or a
		// failed package lookup gives 20.
		AppLicense premiumLicense = AppLicenseManager.getInstance().getLicense(featureTitle);
		if( premiumLicense != null && premiumLicense.isAvailable() == true)
			counter = Integer.MAX_VALUE;
		else
		{
			int versionCode;
			try
			{
				versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
				if (versionCode > 6)
					counter = 10;
				else
					counter = 20;
			}
			catch (Exception e)
			{
				counter = 20;
			}
		}
		
		// getUniqueUserId returns the counter just set, so the database limit becomes 10, 20 or
		// Integer.MAX_VALUE.
		RecordingDatabase.getInstance().setMaxQueryResultSize(getUniqueUserId());
	}

	@Override
	public boolean isFullVersion()
	{
		return false;
	}

	@Override
	public LicenseType getLicense()
	{
		return LicenseType.Freemium;
	}

	public int getUniqueUserId()
	{
		return counter;
	}
	
	@Override
	public ArrayList getItemList()
	{
		ArrayList itemList = new ArrayList();
		boolean isHebrewPrimaryLocale = HebrewTextDetector.isMostlyHebrew(this, 1000);
		itemList.add(new AppLicense(featureTitle, fullLicenseId, AvailabilityType.PurchasedOnlyOrBypassed, isHebrewPrimaryLocale));
		
		return itemList;
	}

	@Override
	public String getLabel()
	{
		return "com.taptigo.jitcallnoteslicense";
	}

	@Override
	public LicenseProduct[] getProducts()
	{
		LicenseProduct[] licenseProducts = new LicenseProduct[] { new LicenseProduct("com.taptigo.jitcallnoteslicense", "com.IxneNix.JitCallNote"),
				new LicenseProduct("com.taptigo.jitcallrecorderlicense", "com.IxneNix.JitCallRecorder.App") };
		
		return licenseProducts;
	}

	@Override
	public String getStoreKey()
	{
		return "https://play.google.com/store/apps/details?id=com.IxneNix.JitCallNote";
	}

	@Override
	public String getSku()
	{
		return "JitCallNotes";
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		state = ScreenType.Notes;
	}
}
