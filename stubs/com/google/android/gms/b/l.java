// Stand-in for Google Analytics v4's Tracker (obfuscated here as com.google.android.gms.b.l).
// It sends nothing, so the values set on it go nowhere.
package com.google.android.gms.b;

import java.util.Map;

public class l {

	l() {
	}

	/** enable...(boolean): nothing is collected either way. */
	public void a(boolean enabled) {
	}

	/** set(key, value) */
	public void a(String key, String value) {
	}

	/** send(Map): nothing is sent. */
	public void a(Map<String, String> hit) {
	}
}
