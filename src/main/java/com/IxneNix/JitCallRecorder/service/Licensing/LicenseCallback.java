/*
 * Check outcomes; an early onLicensed may later be followed by a failure callback.
 */
package com.IxneNix.JitCallRecorder.service.Licensing;

public interface LicenseCallback {
	public abstract void onLicensed();

	public abstract void onNotLicensed();

	public abstract void onNotFound();

	public abstract void onError();

	public abstract void onNoLicenses();
}
