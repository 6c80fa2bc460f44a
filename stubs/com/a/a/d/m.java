// Stand-in for the Dropbox v1 SDK's Session interface (obfuscated here as com.a.a.d.m). Only the
// member the local store needs: d() gives the access token, or null while the session is not linked.
package com.a.a.d;

public interface m {
	String d();
}
