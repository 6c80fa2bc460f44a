// Stand-in for Apache HttpCore's HttpResponse (obfuscated here as org.apache.a.q), part of the HTTP
// layer bundled with the Dropbox v1 SDK. The local store (com.a.a.a_2) has no HTTP layer; only the
// type is needed, by com.a.a.e and com.a.a.b_2.
package org.apache.a;

public interface q {
}
