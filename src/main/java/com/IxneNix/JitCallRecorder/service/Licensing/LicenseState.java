package com.IxneNix.JitCallRecorder.service.Licensing;

enum LicenseState
{
	N, // initial state
	S, // the licenses list was fetched
	E, // error while checking the licenses
	LNV, // the licenses could not be verified
	LNF, // no license provider is installed
	FNF, // no licenses were fetched
	BH // all licenses are bypassed
}
