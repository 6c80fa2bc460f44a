// Stand-in for Apache HttpCore's HttpEntity (obfuscated here as org.apache.a.i_2): a body of known
// length that writes itself to a stream. com.a.a.a_2 uses it to copy uploads into the local store.
package org.apache.a;

import java.io.IOException;
import java.io.OutputStream;

public interface i_2 {

	/** Length of the body in bytes. */
	long b();

	/** Writes the whole body to the stream. */
	void a(OutputStream out) throws IOException;
}
