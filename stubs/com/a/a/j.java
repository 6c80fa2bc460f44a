// Stand-in for the Dropbox v1 SDK's RESTUtility (obfuscated here as com.a.a.j), which sends requests
// to the Dropbox servers. Those servers are gone and the local store (com.a.a.a_2) has no HTTP layer,
// so a request cannot be executed: it fails as an I/O error, the way an unreachable server does.
package com.a.a;

import com.a.a.b.a;
import com.a.a.b.b;
import com.a.a.d.m;

import org.apache.a.q;

public class j {

	public static q a(m session, org.apache.a.b.b.g request, int timeoutMillis) throws a {
		if (session == null || session.d() == null)
			throw new a("session is not linked");
		if (request.i())
			throw new b("request aborted");
		throw new b("no server: the local cloud store takes no HTTP requests");
	}

	/** Would parse a response body; no response ever comes from the local store. */
	public static Object a(q response) throws a {
		throw new a("no server response to read");
	}
}
