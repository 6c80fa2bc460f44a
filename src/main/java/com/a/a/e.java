/*
 * Pairs an org.apache.a.b.b.g value and a q value in two public final fields, set only by the
 * protected constructor.
 */
package com.a.a;

import org.apache.a.q;

public final class e {

    public final org.apache.a.b.b.g a;

    public final q b;

    protected e(final org.apache.a.b.b.g request, final q response) {
        this.a = request;
        this.b = response;
    }
}
