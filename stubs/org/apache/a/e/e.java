// Stand-in for Apache HttpCore's HttpEntityWrapper (obfuscated here as org.apache.a.e.e): an entity
// that passes everything to the wrapped entity c. com.a.a.h extends it to report upload progress.
package org.apache.a.e;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.a.i_2;

public class e implements i_2 {
	protected i_2 c;

	public e(i_2 wrapped) {
		if (wrapped == null)
			throw new IllegalArgumentException("wrapped entity is null");
		this.c = wrapped;
	}

	@Override
	public long b() {
		return c.b();
	}

	@Override
	public void a(OutputStream out) throws IOException {
		c.a(out);
	}
}
