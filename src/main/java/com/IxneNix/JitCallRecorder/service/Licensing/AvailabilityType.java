/*
 * Rules that AppLicense.isAvailable maps onto purchase, bypass and trial state.
 */
package com.IxneNix.JitCallRecorder.service.Licensing;

public enum AvailabilityType
{
	Free,
	PurchasedOnly,
	PurchasedOnlyOrBypassed,
	FreeForTrialPeriodOnly,
	FreeForTrialPeriodOnlyOrBypassed
}
