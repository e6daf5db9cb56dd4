/*
 * Fixes the set of message classes this jq.d registry knows: eleven afs classes, named a, c, e, g,
 * i, k, m, o, q, s and u. b answers membership, a() lists the same eleven classes, and a(type)
 * returns the converter set for one class. Each class pairs with one jp.a factory method, in the
 * same order from a() through k(). Matching is by fully qualified name rather than by Class
 * identity, so a class with the same name loaded by another class loader also matches.
 */
package com.google.android.libraries.navigation.internal.chime;

import com.google.android.libraries.navigation.internal.afs.o;
import com.google.android.libraries.navigation.internal.afs.q;
import com.google.android.libraries.navigation.internal.afs.s;
import com.google.android.libraries.navigation.internal.afs.u;
import com.google.android.libraries.navigation.internal.afw.cj;
import com.google.android.libraries.navigation.internal.aho.cf;

import java.util.HashSet;
import java.util.Set;

public final class ChimeTypeRegistry extends com.google.android.libraries.navigation.internal.jq.d {

  /**
   * Package-private, so instances are made inside this package, for example by
   * ChimeRegistryFactory.
   */
  ChimeTypeRegistry() {}

  /**
   * The checks run top to bottom and stop at the first match. Any class not named here returns
   * false, including a subclass of a listed class, because getName gives the exact runtime class
   * name. A null type throws NullPointerException at the first getName call.
   */
  @Override
  public final boolean b(Class<? extends cj> type) {
    if ("com.google.android.libraries.navigation.internal.afs.a".equals(type.getName())) {
      return true;
    }
    if ("com.google.android.libraries.navigation.internal.afs.c".equals(type.getName())) {
      return true;
    }
    if ("com.google.android.libraries.navigation.internal.afs.e".equals(type.getName())) {
      return true;
    }
    if ("com.google.android.libraries.navigation.internal.afs.g".equals(type.getName())) {
      return true;
    }
    if ("com.google.android.libraries.navigation.internal.afs.i".equals(type.getName())) {
      return true;
    }
    if ("com.google.android.libraries.navigation.internal.afs.k".equals(type.getName())) {
      return true;
    }
    if ("com.google.android.libraries.navigation.internal.afs.m".equals(type.getName())) {
      return true;
    }
    if ("com.google.android.libraries.navigation.internal.afs.o".equals(type.getName())) {
      return true;
    }
    if ("com.google.android.libraries.navigation.internal.afs.q".equals(type.getName())) {
      return true;
    }
    if ("com.google.android.libraries.navigation.internal.afs.s".equals(type.getName())) {
      return true;
    }
    if ("com.google.android.libraries.navigation.internal.afs.u".equals(type.getName())) {
      return true;
    }
    return false;
  }

  @Override
  public final Set<Class<? extends cj>> a() {
    Set<Class<? extends cj>> types = new HashSet<>();
    types.add(com.google.android.libraries.navigation.internal.afs.a.class);
    types.add(com.google.android.libraries.navigation.internal.afs.c.class);
    types.add(com.google.android.libraries.navigation.internal.afs.e.class);
    types.add(com.google.android.libraries.navigation.internal.afs.g.class);
    types.add(com.google.android.libraries.navigation.internal.afs.i.class);
    types.add(com.google.android.libraries.navigation.internal.afs.k.class);
    types.add(com.google.android.libraries.navigation.internal.afs.m.class);
    types.add(o.class);
    types.add(q.class);
    types.add(s.class);
    types.add(u.class);
    return types;
  }

  @Override
  public final Set<cf<? extends cj, ? extends cj>> a(Class<? extends cj> type) {
    Set<cf<? extends cj, ? extends cj>> converters = new HashSet<>();
    if ("com.google.android.libraries.navigation.internal.afs.a".equals(type.getName())) {
      converters.add(com.google.android.libraries.navigation.internal.jp.a.a());
    }
    if ("com.google.android.libraries.navigation.internal.afs.c".equals(type.getName())) {
      converters.add(com.google.android.libraries.navigation.internal.jp.a.b());
    }
    if ("com.google.android.libraries.navigation.internal.afs.e".equals(type.getName())) {
      converters.add(com.google.android.libraries.navigation.internal.jp.a.c());
    }
    if ("com.google.android.libraries.navigation.internal.afs.g".equals(type.getName())) {
      converters.add(com.google.android.libraries.navigation.internal.jp.a.d());
    }
    if ("com.google.android.libraries.navigation.internal.afs.i".equals(type.getName())) {
      converters.add(com.google.android.libraries.navigation.internal.jp.a.e());
    }
    if ("com.google.android.libraries.navigation.internal.afs.k".equals(type.getName())) {
      converters.add(com.google.android.libraries.navigation.internal.jp.a.f());
    }
    if ("com.google.android.libraries.navigation.internal.afs.m".equals(type.getName())) {
      converters.add(com.google.android.libraries.navigation.internal.jp.a.g());
    }
    if ("com.google.android.libraries.navigation.internal.afs.o".equals(type.getName())) {
      converters.add(com.google.android.libraries.navigation.internal.jp.a.h());
    }
    if ("com.google.android.libraries.navigation.internal.afs.q".equals(type.getName())) {
      converters.add(com.google.android.libraries.navigation.internal.jp.a.i());
    }
    if ("com.google.android.libraries.navigation.internal.afs.s".equals(type.getName())) {
      converters.add(com.google.android.libraries.navigation.internal.jp.a.j());
    }
    if ("com.google.android.libraries.navigation.internal.afs.u".equals(type.getName())) {
      converters.add(com.google.android.libraries.navigation.internal.jp.a.k());
    }
    return converters;
  }
}
