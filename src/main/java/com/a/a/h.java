/*
 * Writes go through i, which counts bytes and hands listener a the count together with b, the
 * wrapped entity's b() value read once here.
 */
package com.a.a;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.a.i_2;

/**
 * Entity wrapper that reports the progress of the bytes written.
 */
public class h extends org.apache.a.e.e {
    final g a;
    final long b;

    public h(final i_2 wrapped, final g listener){
        super(wrapped);
        // A null listener is refused here; otherwise building i would fail when it reads the
        // listener's interval.
        if (listener == null)
            throw new IllegalArgumentException("'listener' is null");
        this.a = listener;
        this.b = wrapped.b();
    }

    @Override
    public void a(OutputStream output) throws IOException {
        c.a(new i(this, output));
    }
}
