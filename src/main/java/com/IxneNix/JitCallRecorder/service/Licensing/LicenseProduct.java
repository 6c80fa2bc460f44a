package com.IxneNix.JitCallRecorder.service.Licensing;

/**
 * A licence product: the key its licence provider is queried with, and the package whose
 * presence on the device is checked before querying.
 */
public class LicenseProduct {

	private final String key;
	private final String packageName;

	public LicenseProduct(String key, String packageName)
	{
		this.key = key;
		this.packageName = packageName;
	}

	public String getKey()
	{
		return key;
	}

	public String getPackageName()
	{
		return packageName;
	}
}
