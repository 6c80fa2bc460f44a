// Stand-in for the licence provider's failure type (com.licensing.verify.proxy.model), which is
// not on any public registry. The stand-in LicenseQuery only ever answers NotLicensed.
package com.licensing.verify.proxy.model;

public enum QueryResultType {
	ApplicationError,
	NotLicensed
}
