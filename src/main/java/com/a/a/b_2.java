/*
 * Implements f: a() passes fields b and a and the value 180000 to j.a, then turns the response
 * through j.a into a Map wrapped in c_2.
 */
package com.a.a;

import com.a.a.b.a;
import com.a.a.b.b;
import com.a.a.b.d;

import java.util.Map;

import org.apache.a.q;

public final class b_2 implements f {
  private final org.apache.a.b.b.g a;
  private final com.a.a.d.m b;

  public b_2(org.apache.a.b.b.g request, com.a.a.d.m session) {
    this.a = request;
    this.b = session;
  }

  @Override
  public c_2 a() throws a {
    q response;
    try {
      response = j.a(b, a, 180000);
    } catch (b e) {
      // When b is thrown and a.i() is true, d with -1 is thrown instead; otherwise b is rethrown.
      if (a.i())
        throw new d(-1L);
      throw e;
    }

    Map map = (Map) j.a(response);
    return new c_2(map);
  }
}
