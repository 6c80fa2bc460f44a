// Stand-in for the Dropbox v1 SDK's AndroidAuthSession (obfuscated here as com.a.a.a.a). Linking is
// local: a(Activity) starts the flow and issues a token at once (no browser, no AuthActivity, no
// server), a() then reports success, b() completes the flow and d() gives the token.
package com.a.a.a;

import android.app.Activity;

import com.a.a.d.l;
import com.a.a.d.m;
import com.a.a.d.n;

import java.util.UUID;

public class a implements m {
	private final l keys;
	private final n accessType;
	private String token;
	private String pendingToken;

	public a(l appKeys, n type) {
		this.keys = appKeys;
		this.accessType = type;
	}

	/** Links the session with a token saved earlier. */
	public void a(String accessToken) {
		token = accessToken;
	}

	/** Starts the authorization flow; the local store grants it at once. */
	public void a(Activity activity) {
		pendingToken = "local:" + UUID.randomUUID();
	}

	/** True when a started flow has a token waiting for b(). */
	public boolean a() {
		return pendingToken != null;
	}

	/** Completes the flow started by a(Activity). */
	public void b() {
		if (pendingToken == null)
			throw new IllegalStateException("authorization was not started");
		token = pendingToken;
		pendingToken = null;
	}

	@Override
	public String d() {
		return token;
	}
}
