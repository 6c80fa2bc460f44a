// Stand-in for Google Analytics v4's GoogleAnalytics (play-services-analytics, obfuscated here as
// com.google.android.gms.b.c), which is not served as a usable jar and whose service is shut down.
// It hands out trackers and sends nothing.
package com.google.android.gms.b;

import android.app.Activity;
import android.content.Context;

public class c {

	private static c instance;

	private c() {
	}

	/** getInstance(Context) */
	public static synchronized c a(Context context) {
		if (instance == null)
			instance = new c();
		return instance;
	}

	/** newTracker(int configResId) */
	public l a(int configResId) {
		return new l();
	}

	/** reportActivityStart(Activity): nothing is reported. */
	public void a(Activity activity) {
	}

	/** reportActivityStop(Activity): nothing is reported. */
	public void c(Activity activity) {
	}
}
