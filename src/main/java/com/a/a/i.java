/*
 * Wraps the output given to h.a, adding every written byte to a running total and passing that
 * total and h's b to h's listener whenever more than the listener's interval has passed since the
 * last report.
 */
package com.a.a;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Counts written bytes and reports them at most once per listener interval.
 */
class i extends FilterOutputStream {

    final h a;

    /**
     * b is the last report time in ms, starting at 0, so with the default 500 ms interval the
     * first write reports at once; c is the interval; d is the byte total.
     */
    private long b = 0, c = 0, d = 0;

    public i(h owner, OutputStream os){
        super(os);
        this.a = owner;
        c = this.a.a.a();
    }

    @Override
    public void write(int oneByte) throws IOException {
        super.write(oneByte);
        d += 1;
        final long now = System.currentTimeMillis();
        if (now - b > c) {
            b = now;
            a.a.a(d, a.b);
        }
    }

    @Override
    public void write (byte[] buffer, int offset, int count) throws IOException {
        // Writes to out directly, since FilterOutputStream's array write goes through write(int)
        // and would count each byte twice.
        out.write(buffer, offset, count);
        d += count;
        final long now = System.currentTimeMillis();
        if (now - b > c) {
            b = now;
            a.a.a(d, a.b);
        }
    }
}
