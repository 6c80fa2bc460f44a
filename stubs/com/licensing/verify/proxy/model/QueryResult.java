// Stand-in for the licence provider's query outcome (com.licensing.verify.proxy.model), which is
// not on any public registry. The stand-in LicenseQuery only ever answers NOT_LICENSED.
package com.licensing.verify.proxy.model;

public enum QueryResult {
	NOT_LICENSED
}
