/*
 * One licensable item whose name, purchase name, availability rule and flags isAvailable combines
 * into a yes or no. purchased changes only through setPurchased, which the license check calls;
 * the trial rules ask the AppLicenseManager singleton, whose isTrialActive switches on the license
 * type set during its initialization.
 */
package com.IxneNix.JitCallRecorder.service.Licensing;

public class AppLicense {

	private String name = "";
	private String purchaseName = "";
	private AvailabilityType availability = AvailabilityType.Free;
	private boolean purchased = false; // set by the license check
	private boolean bypassed = false; // licensing is bypassed for this item
	private String notes = "";
	private String extra = "";

	public AppLicense(String pName, String pPurchaseName, AvailabilityType pAvailability,
	                  boolean pBypassed) {
		name = pName;
		purchaseName = pPurchaseName;
		availability = pAvailability;
		bypassed = pBypassed;
	}

	public String getName() {

		return name;
	}

	public void setPurchased(boolean value)
	{
		purchased = value;
	}

	public String getPurchaseName() {
		return purchaseName;
	}

	public AvailabilityType getAvailability() {

		return availability;
	}

	public boolean isPurchased()
	{

		return purchased;

	}

	public boolean isBypassed() {

		return bypassed;
	}

	public boolean isAvailable() {

		boolean value = false;

		// For example, PurchasedOnlyOrBypassed with purchased false and bypassed true gives true,
		// while PurchasedOnly with the same flags gives false; the trial rules count the item
		// available when isTrialActive returns false.
		switch (availability) {
			case Free:
				value = true;
				break;

			case PurchasedOnly:
				value = purchased;
				break;

			case PurchasedOnlyOrBypassed:
				value = (purchased || bypassed);
				break;

			case FreeForTrialPeriodOnly:
				value = (purchased || !AppLicenseManager.getInstance().isTrialActive());
				break;

			case FreeForTrialPeriodOnlyOrBypassed:
				value = (purchased || !AppLicenseManager.getInstance().isTrialActive() || bypassed);
				break;

			default:
				value = true;
				break;
		}

		return value;
	}

	@Override
	public String toString() {

		return getName() + ", Play Store purchase name: " + getPurchaseName() + ", Availability: " + getAvailability() + ", Purchased: " + isPurchased() + ", BH: " + isBypassed() + ", Available: "
				+ isAvailable();
	}
}
