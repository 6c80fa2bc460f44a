// Stand-in for the Dropbox v1 SDK's I/O exception (obfuscated here as com.a.a.b.b): the transfer
// itself failed.
package com.a.a.b;

public class b extends a {
	public b(String message) {
		super(message);
	}

	public b(String message, Throwable cause) {
		super(message, cause);
	}
}
