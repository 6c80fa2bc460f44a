// Stand-in for the Dropbox v1 SDK's partial-transfer exception (obfuscated here as com.a.a.b.d):
// a transfer stopped after the given number of bytes (-1 when unknown). Thrown by com.a.a.b_2.
package com.a.a.b;

public class d extends a {
	public final long a;

	public d(long bytesTransferred) {
		super("transfer stopped after " + bytesTransferred + " bytes");
		this.a = bytesTransferred;
	}
}
