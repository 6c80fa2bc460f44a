// Stand-in for Apache HttpClient's HttpUriRequest (obfuscated here as org.apache.a.b.b.g). Only the
// member com.a.a.b_2 calls is kept: i() tells whether the request was aborted.
package org.apache.a.b.b;

public interface g {
	boolean i();
}
