package com.IxneNix.JitCallRecorder.service.Licensing;

public enum LicenseType
{
	Free,
	Trial, // free for a number of days after installation
	Paid,
	Freemium
}
