// Stand-in for the Dropbox v1 SDK base class that com.a.a.d_2 extends without adding members
// (obfuscated here as com.a.a.c.a). Nothing calls it; only the type is needed.
package com.a.a.c;

public class a {
	public a() {
	}
}
