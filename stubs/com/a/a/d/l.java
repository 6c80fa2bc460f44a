// Stand-in for the Dropbox v1 SDK's AppKeyPair (obfuscated here as com.a.a.d.l): the app key and
// secret given to the session. The local store does not check them.
package com.a.a.d;

public final class l {
	public final String a;
	public final String b;

	public l(String key, String secret) {
		this.a = key;
		this.b = secret;
	}
}
