// Stand-in for the licence provider's client library (com.licensing.verify.proxy.client), which is
// not on any public registry. It is a licence server that always refuses: every query answers with
// a failed verification. There is no way to obtain a grant from it.
package com.licensing.verify.proxy.client;

import android.content.Context;

import com.licensing.verify.proxy.model.QueryResult;
import com.licensing.verify.proxy.model.QueryResultType;

import java.util.ArrayList;

public class LicenseQuery {

	/** First element of a failed query's result. */
	public static final String FAILURE = "FAILURE";

	/** Response code sent with a refusal. */
	private static final int NOT_LICENSED_CODE = 561;

	private LicenseQuery() {
	}

	/**
	 * Queries the licences bought under the given key. Always refused:
	 * [FAILURE, result, result type, response code].
	 */
	public static ArrayList<String> queryLicenses(Context context, String key) {
		return refusal();
	}

	/** Queries the licences of every product. Always refused, in the same shape as queryLicenses. */
	public static ArrayList<String> queryAllLicenses(Context context) {
		return refusal();
	}

	private static ArrayList<String> refusal() {
		ArrayList<String> result = new ArrayList<String>();
		result.add(FAILURE);
		result.add(QueryResult.NOT_LICENSED.name());
		result.add(QueryResultType.NotLicensed.name());
		result.add(String.valueOf(NOT_LICENSED_CODE));
		return result;
	}
}
