/*
 * One-method interface: a returns c_2 and may throw a; b_2 implements it.
 */
package com.a.a;

import com.a.a.b.a;

public interface f {

  c_2 a() throws a;
}
