/*
 * Package-private empty subclass of com.a.a.c.a, adding no members.
 */
package com.a.a;

import com.a.a.c.a;

final class d_2 extends a {
}
