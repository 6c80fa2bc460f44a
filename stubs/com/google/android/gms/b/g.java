// Stand-in for Google Analytics v4's HitBuilders.EventBuilder (obfuscated here as
// com.google.android.gms.b.g). It builds the event's parameter map.
package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

public class g {

	private final Map<String, String> params = new HashMap<String, String>();

	public g() {
		params.put("&t", "event");
	}

	/** setCategory */
	public g a(String category) {
		params.put("&ec", category);
		return this;
	}

	/** setAction */
	public g b(String action) {
		params.put("&ea", action);
		return this;
	}

	/** setLabel */
	public g c(String label) {
		params.put("&el", label);
		return this;
	}

	/** build() */
	public Map<String, String> a() {
		return new HashMap<String, String>(params);
	}
}
