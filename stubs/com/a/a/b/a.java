// Stand-in for the Dropbox v1 SDK's base exception (obfuscated here as com.a.a.b.a), thrown by the
// local store (com.a.a.a_2) when an operation fails.
package com.a.a.b;

public class a extends Exception {
	public a(String message) {
		super(message);
	}

	public a(String message, Throwable cause) {
		super(message, cause);
	}
}
